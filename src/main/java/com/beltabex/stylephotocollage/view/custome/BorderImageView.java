/*
 * Draws the image, then, when the border flag is set, a gray stroked rectangle over it. The paint
 * and rectangle are built once and refilled on each draw, and setShowBorder only stores the flag
 * for the next draw.
 */
package com.beltabex.stylephotocollage.view.custome;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BorderImageView extends ImageView{
	
	Paint paint;
	RectF borderRect;
	int borderColor;
	float borderWidth;
	boolean showBorder;

	public BorderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		borderColor = Color.GRAY;
		borderWidth = 2f;
		paint = new Paint();
		borderRect = new RectF();
		showBorder = false;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(showBorder) {
			borderRect.left = 0;
			borderRect.top = 0;
			// Right and bottom are inset by the stroke width, so a 100x80 view gives a rectangle
			// from (0,0) to (98,78).
			borderRect.right = getWidth() - borderWidth;
			borderRect.bottom = getHeight() - borderWidth;
			paint.setColor(borderColor);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(borderWidth);
			canvas.drawRect(borderRect, paint);			
		}
	}
	
	public void setShowBorder(boolean show){
		showBorder = show;
	}

}
