/*
 * Shows a horizontal list of filter thumbnails. The items come from a FilterAdapter, and each
 * Filter gets a small square preview bitmap before a ResourceThumbAdapter shows them in the
 * inflated list view. A tap is forwarded to the resourceListener inherited from ResourceListView.
 * setSrcBitmap only stores a 130-pixel crop, and the items pick it up the next time setDataAdapter
 * runs. After release() the list view and adapters are gone, so restoreAdapter() must run before
 * the list can be filled again.
 */
package com.miribex.libcollage.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import app.collage3.ResourceListView;

import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;
import org.obvivex.sysresource.resource.widget.ResourceThumbAdapter;

import app.attrs2.LayoutIds;
import app.attrs2.ViewIds;
import app.border.FilterAdapter;
import resource.BackgroundItemSource;
import filter.Filter;

public class LibCollageViewSelectorFilter extends ResourceListView{
    /**
     * Square preview from setSrcBitmap. It is null until that runs, or when cropping fails, and it
     * is handed as-is to every Filter item.
     */
    private Bitmap srcBitmap;
    /**
     * Supplies the Filter items. It is null after release() until restoreAdapter() creates a new
     * one.
     */
    FilterAdapter filterAdapter;
    public LibCollageViewSelectorFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        filterAdapter =new FilterAdapter(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating into this view must come before findViewById; otherwise listView is null and
        // setDataAdapter fails on setAdapter.
        inflater.inflate(LayoutIds.view_selector_filter ,this, true);
        listView =  (WBHorizontalListView) findViewById(ViewIds.filter_list_view);
        setDataAdapter(filterAdapter);

    }



    /** Scales the bitmap so its shorter side equals size, then crops the centered square. */
    public static Bitmap cropToSquare(Bitmap bitmap, int size) {
        if ((bitmap == null) || (size <= 0))
            return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // If either side is already at or below size, the input comes back unchanged and
        // unsquared, e.g. 120x500 at size 130 stays 120x500.
        if ((width <= size) || (height <= size))
            return bitmap;
        // The long side is scaled by size over the short side in integer math: 400x300 at size 130
        // gives 400*130/300 = 173, so the scaled bitmap is 173x130.
        int longSide = Math.max(width, height) * size / Math.min(width, height);
        int scaledWidth = (width > height) ? longSide : size;
        int scaledHeight = (width > height) ? size : longSide;
        Bitmap scaledBitmap;
        // A failure while scaling or cropping returns null instead of throwing.
        try {
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        } catch (Exception e) {
            return null;
        }
        // These offsets centre the crop: for 173x130, left = (173-130)/2 = 21 and top = 0.
        int left = (scaledWidth - size) / 2;
        int top = (scaledHeight - size) / 2;
        try {
            Bitmap cropped = Bitmap.createBitmap(scaledBitmap, left, top, size, size);
            // Only the intermediate scaled bitmap is recycled here; the caller's input bitmap is
            // not.
            scaledBitmap.recycle();
            return cropped;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Drops the filter source, detaches and clears the list, and calls releaseItems() on the list
     * adapter before dropping it.
     */
    public void release() {
        if (this.filterAdapter != null) {
            this.filterAdapter = null;
        }

        if (this.listView != null) {
            this.listView.setAdapter(null);
            this.listView = null;
        }

        if (this.adapter != null) {
            this.adapter.releaseItems();
        }

        this.adapter = null;
    }

    /**
     * Recreates whatever release() cleared. Because adapter is then null, setDataAdapter has no
     * old items to release. If nothing was released, this just rebuilds the thumbnail adapter and
     * releases the current one's items first.
     */
    public void restoreAdapter() {
        if (this.filterAdapter == null) {
            this.filterAdapter = new FilterAdapter(getContext());
        }
        if (this.listView == null) {
            this.listView = (WBHorizontalListView) findViewById(ViewIds.filter_list_view);
        }
        setDataAdapter(filterAdapter);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        WBRes res;
        // The tapped item is cast to WBRes and sent with an empty string, the item count and its
        // position. With no resourceListener the tap is dropped.
        res = (WBRes) adapter.getItem(position);
        if (resourceListener!=null){
            resourceListener.onResourceChanged(res, "", adapter.getCount(), position);
        }
    }

    /**
     * Each item must be a Filter, or the cast throws. Each item gets the current srcBitmap, so
     * setSrcBitmap must come first to change previews. The constructor runs this before any bitmap
     * is set.
     */
    @Override
    public void setDataAdapter(BackgroundItemSource dataSource) {
        int count = dataSource.getCount();
        Filter resItems[] = new Filter[count];
        for (int i = 0; i < count; i++) {
            resItems[i] = (Filter) dataSource.getItem(i);
            resItems[i].setSrcBitmap(srcBitmap);
        }
        // The old adapter's releaseItems() runs before it is replaced.
        if (adapter != null) {
            adapter.releaseItems();
        }
        adapter = null;
        adapter = new ResourceThumbAdapter(getContext(), resItems);
        this.adapter.setCellSize(62, 45, 60);
        this.adapter.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.adapter.setLabelColor(Color.argb(128, 255, 255, 255));
        this.adapter.setLabelHeight(18);
        this.adapter.setImageHeight(45);
        this.adapter.setGap(0);
        // listView must be non-null here. After release() it stays null until restoreAdapter looks
        // it up again.
        this.listView.setAdapter(this.adapter);
        listView.setOnItemClickListener(this);
    }

    public void setSrcBitmap(Bitmap bitmap) {
        // Stores a 130-pixel square and redraws nothing. Already built items keep their earlier
        // bitmap until the adapter is rebuilt.
        this.srcBitmap = cropToSquare(bitmap, 130);
    }
}
