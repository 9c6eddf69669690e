/*
 * A staggered grid manager whose child layout catches IndexOutOfBoundsException and prints it, so
 * that layout pass ends early instead of crashing.
 */
package com.beltabex.collageart.material;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * The staggered grid of the sticker pages and library, guarded like WrapContentLinearLayoutManager.
 */
public class WrapContentGridLayoutManager extends StaggeredGridLayoutManager {
    public WrapContentGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only this exception type is caught; any other exception still propagates.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
