/*
 * Adds the same top gap above every RecyclerView item and an extra bottom gap only below the last
 * item.
 */
package velnenix.com.flyy.helpers;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int bottomPadding;

    public SpaceItemDecoration(int space, int bottomPadding) {
        this.space = space;
        this.bottomPadding = bottomPadding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        final int itemCount = state.getItemCount();
        final int itemPosition = parent.getChildAdapterPosition(view);

        outRect.top = space;

        // With 5 items, only position 4 gets the bottom padding.
        if (itemPosition == itemCount - 1) {
            outRect.bottom = bottomPadding;
        }
    }
}
