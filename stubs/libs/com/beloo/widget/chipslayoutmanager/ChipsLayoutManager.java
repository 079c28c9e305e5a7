// Stand-in for ChipsLayoutManager (com.beloo.widget.chipslayoutmanager, not served; not the real library):
// lays the chips out one under the other (a vertical LinearLayoutManager); the builder's row settings
// (gravity, max views per row, row breaks) are taken but rows are not built.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;
import com.beloo.widget.chipslayoutmanager.layouter.breaker.IRowBreaker;

public class ChipsLayoutManager extends LinearLayoutManager {
    private boolean scrollingEnabled = true;

    private ChipsLayoutManager(Context context) { super(context, VERTICAL, false); }

    public static Builder newBuilder(Context context) { return new Builder(context); }

    @Override
    public boolean canScrollVertically() { return scrollingEnabled && super.canScrollVertically(); }

    public static class Builder {
        private final ChipsLayoutManager layoutManager;

        Builder(Context context) { layoutManager = new ChipsLayoutManager(context); }

        public Builder setChildGravity(int gravity) { return this; }
        public Builder setScrollingEnabled(boolean isScrollingEnabled) { layoutManager.scrollingEnabled = isScrollingEnabled; return this; }
        public Builder setMaxViewsInRow(int maxViewsInRow) { return this; }
        public Builder setGravityResolver(IChildGravityResolver gravityResolver) { return this; }
        public Builder setRowBreaker(IRowBreaker breaker) { return this; }
        public Builder setOrientation(int orientation) { return this; }
        public Builder setRowStrategy(int rowStrategy) { return this; }
        public Builder withLastRow(boolean withLastRow) { return this; }
        public ChipsLayoutManager build() { return layoutManager; }
    }
}
