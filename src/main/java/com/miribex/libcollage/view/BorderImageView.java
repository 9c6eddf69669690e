/*
 * An ImageView that, once setShowBorder(true) is called, strokes a rectangle outline in
 * borderColor at borderWidth over the drawn image.
 */
package com.miribex.libcollage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BorderImageView extends ImageView {
    int borderColor = Color.GRAY;
    float borderWidth = 2;
    Paint borderPaint = new Paint( );
    RectF borderRect = new RectF();
	public BorderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	
	boolean showBorder = false;
	@Override
	protected void onDraw(Canvas canvas) {
		// Any Throwable during drawing is caught, including one from super.onDraw, so a failed
		// draw leaves the view blank or partly drawn instead of crashing.
		try {
			super.onDraw(canvas);
			if(showBorder){
				borderRect.left = 0;
				borderRect.top = 0;
				// Right and bottom are pulled in by borderWidth so that their centred stroke stays
				// inside the view: a 100-pixel-wide view gives right = 98, with the stroke
				// covering 97 to 99.
				borderRect.right = getWidth()-borderWidth;
				borderRect.bottom = getHeight()-borderWidth;
				borderPaint.setColor(borderColor);
				borderPaint.setStyle(Paint.Style.STROKE);
				borderPaint.setStrokeWidth(borderWidth);
				canvas.drawRect(borderRect, borderPaint);
	        }
		} catch (Throwable e) {

		}
	}
	
	/**
	 * This does not invalidate, so the border appears or disappears at the next redraw.
	 */
	public void setShowBorder(boolean showBorder) {
		this.showBorder = showBorder;
	}
}
