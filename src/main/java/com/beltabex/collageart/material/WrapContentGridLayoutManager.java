package com.beltabex.collageart.material;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/** The staggered grid the sticker lists use (the banner row spans both columns). */
public class WrapContentGridLayoutManager extends StaggeredGridLayoutManager {
    public WrapContentGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
