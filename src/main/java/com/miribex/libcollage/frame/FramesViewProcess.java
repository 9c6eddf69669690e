/*
 * Draws one frame bitmap, built from a FrameBorderRes and stretched over the rectangle from (0,0)
 * to the public width and height. setCurrentRes recycles the previous bitmap and builds a new one.
 * An IMAGE-type border is its image scaled to width; any other type is rendered by FrameRenderer
 * from the eight edge and corner paths. width, and height for rendering, should be set before
 * setCurrentRes, because both are read at build time. clear() recycles and forgets the bitmap
 * without calling invalidate.
 */
package com.miribex.libcollage.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.miribex.libcollage.frame.res.FrameBorderRes;

import bitmaputil.BitmapUtils;

import framerender.FrameConfig;
import framerender.FrameRenderer;

public class FramesViewProcess extends View {

	Paint	paint		= new Paint();

	Matrix	matrix		= new Matrix();

	/**
	 * Target size in pixels, set by callers. onDraw replaces a zero height with width.
	 */
	public int	width		= 0;

	public int	height		= 0;

	private Bitmap bitmap = null;

	private boolean hasFrame = false;
	private FrameBorderRes currentRes;
	private Context context;

	public FramesViewProcess(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

	}


	public void setCurrentRes(FrameBorderRes res) {
		this.currentRes = res;
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		bitmap = null;
		// With a null res no bitmap is left, so the next draw shows nothing.
		if (currentRes == null) {
			invalidate();
			return;
		}

		FrameConfig config = new FrameConfig(getContext());
		config.setName(res.getName());
		config.setLeftPath(res.getLeftPath());
		config.setRightPath(res.getRightPath());
		config.setTopPath(res.getTopPath());
		config.setBottomPath(res.getBottomPath());
		config.setStretch(res.stretch);

		config.setLeftTopPath(res.getLeftTopPath());
		config.setLeftBottomPath(res.getLeftBottomPath());
		config.setRightTopPath(res.getRightTopPath());
		config.setRightBottomPath(res.getRightBottomPath());
		
		
		// A null border type falls through to the rendered branch, not the single-image one.
		if (res.getBorderType()!=null && res.getBorderType() == FrameBorderRes.BorderType.IMAGE) {
			Bitmap temp = res.getImageBitmap();
			bitmap = BitmapUtils.scaleToWidth(temp,width);

			// temp is recycled only when scaleToWidth returned a different bitmap. If it returned
			// temp itself, recycling would empty the bitmap just stored.
			if(temp!=bitmap && !temp.isRecycled()){
				temp.recycle();
			}
		} else {
			bitmap = FrameRenderer.render(context,width,height, config, null);
		}

		hasFrame = true;
		invalidate();
	}
	
	public void clear() {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		bitmap = null;
		currentRes = null;
	}
	
	/**
	 * The returned bitmap stays owned by this view and is recycled by the next setCurrentRes or
	 * clear.
	 */
	public Bitmap getBitmap() {
		return bitmap;
	}
	
	public FrameBorderRes getCurrentRes() {
		return currentRes;
	}
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap != null && !bitmap.isRecycled()) {
			// A zero height makes the frame square and is stored in the field, e.g. width 600
			// draws into 600x600.
			if (height == 0) {
				height = width;
			}

			Rect rect = new Rect(0, 0, width, height);
			canvas.drawBitmap(bitmap, null, rect, paint);
		}
	}

}
