// Stand-in for ChipsLayoutManager's IChildGravityResolver (not the real library): the gravity of an item.
package com.beloo.widget.chipslayoutmanager.gravity;

public interface IChildGravityResolver {
    int getItemGravity(int position);
}
