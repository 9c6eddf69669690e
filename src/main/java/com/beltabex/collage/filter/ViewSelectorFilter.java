/*
 * Shows a horizontal list of filter thumbnails and reports the tapped resource to a change
 * listener. The constructor inflates the layout, finds the list and hands a ResourceAdapter to
 * setDataAdapter. That method wraps every item in a thumbnail adapter and gives each item the
 * source bitmap stored at that moment. setSrcBitmap stores a 130-pixel square crop of the picture,
 * and items receive it only on a later setDataAdapter call.
 */
package com.beltabex.collage.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import adapter.ResourceAdapter;

import selector.BaseSelectorView;

import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

import listener.ResourceChangedListener;

import resource.BackgroundItemSource;

import appres.LayoutIds;
import appres.ViewIds;

import filters.CollageRes;

public class ViewSelectorFilter extends BaseSelectorView {
    private Bitmap srcBitmap;
    ResourceAdapter resourceAdapter;

    public ViewSelectorFilter(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.resourceAdapter = new ResourceAdapter(context);
        ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(LayoutIds.filterSelector, this, true);
        this.listView = (WBHorizontalListView) findViewById(ViewIds.filterList);
        setDataAdapter(this.resourceAdapter);
    }

    // Scales the bitmap so its shorter side equals i, then cuts out the centered i x i square.
    public static Bitmap cropSquare(Bitmap bitmap, int i) {
        // A null bitmap or a non-positive size gives null, so callers must accept a missing
        // thumbnail.
        if (bitmap == null || i <= 0) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The image is scaled and cropped only when both sides exceed i; otherwise the original
        // bitmap is returned as is, even when it is not square.
        if (width > i && height > i) {
            // i2 is the longer side after the shorter one is scaled to i. For 400 x 300 and i =
            // 130, integer division gives 400*130/300 = 173.
            int i2 = (Math.max(width, height) * i) / Math.min(width, height);
            int scaledWidth = i;
            // For a landscape image the long side is the width, so the two targets swap and 400 x
            // 300 scales to 173 x 130.
            if (width > height) {
                scaledWidth = i2;
                i2 = i;
            }
            try {
                Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, i2, true);
                // The offsets centre the square: (173-130)/2 = 21 across and (130-130)/2 = 0 down,
                // so the 130 x 130 crop starts at (21, 0).
                int i3 = (scaledWidth - i) / 2;
                int i4 = (i2 - i) / 2;
                try {
                    Bitmap createBitmap = Bitmap.createBitmap(createScaledBitmap, i3, i4, i, i);
                    // The intermediate scaled copy is recycled once the square is cut, and the
                    // input bitmap is left to the caller.
                    createScaledBitmap.recycle();
                    return createBitmap;
                } catch (Exception unused) {
                    return null;
                }
            } catch (Exception unused2) {
                return null;
            }
        }
        return bitmap;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        WBRes wBRes = (WBRes) this.listAdapter.getItem(i);
        ResourceChangedListener resourceChangedListener = this.resourceChangedListener;
        if (resourceChangedListener != null) {
            // The listener receives the resource, an empty string, the item count and the tapped
            // position.
            resourceChangedListener.onResourceChanged(wBRes, "", this.listAdapter.getCount(), i);
        }
    }

    @Override
    public void setDataAdapter(BackgroundItemSource backgroundItemSource) {
        // Every item must be a CollageRes, or the cast throws.
        int count = backgroundItemSource.getCount();
        CollageRes[] collageResArr = new CollageRes[count];
        for (int i = 0; i < count; i++) {
            CollageRes collageRes = (CollageRes) backgroundItemSource.getItem(i);
            collageResArr[i] = collageRes;
            // Each item gets the bitmap currently stored in srcBitmap. That is null if
            // setSrcBitmap has not run yet.
            collageRes.setSrcBitmap(this.srcBitmap);
        }
        // The previous adapter releases its items before it is replaced.
        org.obvivex.sysresource.resource.widget.ResourceThumbAdapter oldAdapter = this.listAdapter;
        if (oldAdapter != null) {
            oldAdapter.releaseItems();
        }
        this.listAdapter = null;
        org.obvivex.sysresource.resource.widget.ResourceThumbAdapter newAdapter = new org.obvivex.sysresource.resource.widget.ResourceThumbAdapter(getContext(), collageResArr);
        this.listAdapter = newAdapter;
        // The cells are sized 60 by 45 before the adapter is attached to the list.
        newAdapter.setCellSize(60, 45);
        this.listView.setAdapter(this.listAdapter);
        this.listView.setOnItemClickListener(this);
        // Position -1 matches no item, so the list starts with no thumbnail selected.
        this.listAdapter.setSelectedPosition(-1);
    }

    public void setSrcBitmap(Bitmap bitmap) {
        // Only the stored bitmap changes; items that were already built keep the bitmap they were
        // given.
        this.srcBitmap = cropSquare(bitmap, 130);
    }
}
