/*
 * A horizontal list of filter thumbnails sharing one square source bitmap, which reports the
 * tapped filter to a resource listener. The constructor inflates the list and builds thumbnails
 * from a FilterAdapter through setDataAdapter, which wraps the filters in a new thumbnail adapter.
 * No source bitmap exists at that point. Callers should call setSrcBitmap and then refreshAdapter
 * to rebuild the thumbnails with it.
 */
package com.beltabex.collageart.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import app.collage3.ResourceListView;

import app.border.FilterAdapter;

import resource.BackgroundItemSource;

import filter.Filter;

import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

import res.LayoutIds;
import res.ViewIds;

public class ViewSelectorFilter extends ResourceListView {

	public ViewSelectorFilter(Context context, AttributeSet attrs) {
		super(context, attrs);
		filterAdapter = new FilterAdapter(context);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(LayoutIds.view_selector_filter, this, true);
		listView = (WBHorizontalListView) findViewById(ViewIds.filter_list);
		setDataAdapter(filterAdapter);
	}

	FilterAdapter filterAdapter;
	private Bitmap sourceBitmap;

	public static Bitmap centerCropSquare(Bitmap source, int cropSize) {

		// Null input or a non-positive size gives null. A bitmap with either side at or below
		// cropSize comes back unchanged, so the result is square only when both sides exceed
		// cropSize.
		if (source == null || cropSize <= 0)
			return null;

		int sourceWidth = source.getWidth();
		int sourceHeight = source.getHeight();

		if (sourceWidth <= cropSize || sourceHeight <= cropSize)
			return source;

		int scaleWidth = 0;
		int scaleHeight = 0;

		// length of the longer side once the shorter side equals cropSize
		int longSide = Math.max(sourceWidth, sourceHeight) * cropSize
				/ Math.min(sourceWidth, sourceHeight);

		// Example: 400 × 300 with cropSize 130 gives longSide = 52000 / 300 = 173 in integer math.
		// The scaled copy is then 173 × 130, and the crop starts at x = 21, y = 0.
		if (sourceWidth > sourceHeight) {
			scaleHeight = cropSize;
			scaleWidth = longSide;
		} else {
			scaleWidth = cropSize;
			scaleHeight = longSide;
		}

		Bitmap scaledBitmap = null;
		try {
			scaledBitmap = Bitmap.createScaledBitmap(source, scaleWidth,
					scaleHeight, true);
		} catch (Exception e) {
			return null;
		}

		int x = (scaleWidth - cropSize) / 2;
		int y = (scaleHeight - cropSize) / 2;

		Bitmap cropedBmp = null;
		try {
			cropedBmp = Bitmap.createBitmap(scaledBitmap, x, y, cropSize,
					cropSize);
			scaledBitmap.recycle();
		} catch (Exception e) {
			return null;
		}

		return cropedBmp;

	}

	/**
	 * Afterwards listView and filterAdapter are null, so refreshAdapter cannot be used on this
	 * view again.
	 */
	public void release() {
		if (filterAdapter != null) {
			filterAdapter = null;
		}
		if (listView != null) {
			listView.setAdapter(null);
			listView = null;
		}

		if (adapter != null) {
			adapter.releaseItems();
		}
		adapter = null;
	}

	public void refreshAdapter() {
		setDataAdapter(filterAdapter);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// resourceListener must be set before any item is clicked. It receives an empty string,
		// the position and the item count.
		adapter.setSelectedPosition(position);
		WBRes res = (WBRes) adapter.getItem(position);
		resourceListener.onResourceChanged(res, "", position,
				adapter.getCount());

	}

	@Override
	public void setDataAdapter(BackgroundItemSource source) {
		// Every source item must be a Filter. Each one gets the current sourceBitmap, which stays
		// null until setSrcBitmap runs.
		int count = source.getCount();
		Filter[] resArray = new Filter[count];
		for (int i = 0; i < resArray.length; i++) {
			resArray[i] = (Filter) source.getItem(i);
			resArray[i].setSrcBitmap(sourceBitmap);
		}
		if (adapter != null) {
			adapter.releaseItems();
		}
		adapter = null;
		adapter = new org.obvivex.sysresource.resource.widget.ResourceThumbAdapter(getContext(), resArray);

		adapter.setCellSize(60, 45, 60);
		adapter.setScaleType(ImageView.ScaleType.CENTER_CROP);

		int color = Color.argb(128, 255, 255, 255);

		adapter.setLabelColor(color);
		adapter.setLabelHeight(20);
		adapter.setImageHeight(45);
		adapter.setGap(0);
		listView.setAdapter(adapter);
		// Registering this view routes taps to onItemClick.
		listView.setOnItemClickListener(this);
	}

	public void setSrcBitmap(Bitmap bitmap) {
		// Bitmaps over 130 px on both sides become 130 × 130 center crops. Existing thumbnails
		// keep the old bitmap until refreshAdapter.
		sourceBitmap = centerCropSquare(bitmap, 130);
	}

}
