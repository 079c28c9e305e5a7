// Stand-in for ChipsLayoutManager's IRowBreaker (not the real library): whether a new row starts after an item.
package com.beloo.widget.chipslayoutmanager.layouter.breaker;

public interface IRowBreaker {
    boolean isItemBreakRow(int position);
}
