/*
 * An ImageView that can outline its bounds with a gray stroke drawn over the image. The border
 * stays off until setShowBorder(true), and the flag is read on each draw.
 */
package com.beltabex.collageart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ResBorderImageView extends ImageView {

	int borderColor = Color.GRAY;
	float borderWidth = 2.0f;
	Paint borderPaint = new Paint();
	Rect rect = new Rect();
	RectF rectF = new RectF();
	boolean showBorder = false;

	public ResBorderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (showBorder) {
			// Each edge is inset by half the stroke width, because a stroke is centred on the
			// rectangle's edge; this keeps the whole stroke inside the view.
			rectF.left = borderWidth / 2;
			rectF.top = borderWidth / 2;
			// A 100 px wide view with a 2 px border gets right = 99. The centred stroke then
			// covers 98 to 100 and stays inside the view.
			rectF.right = getWidth() - borderWidth / 2;
			rectF.bottom = getHeight() - borderWidth / 2;
			borderPaint.setColor(borderColor);
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setStrokeWidth(borderWidth);
			canvas.drawRect(rectF, borderPaint);
		}

	}

	public void setShowBorder(boolean show) {
		showBorder = show;

	}

}
