/*
 * Draws a rounded bar whose filled part grows with the progress value, with the percent centred on
 * it. Once the value is 100 and a text has been set, it shows that text instead and calls the
 * listener on each such draw. setProgress jumps straight to a value. The animator runnable steps
 * the value one at a time.
 */
package com.beltabex.collageart.material.sticker.online;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import res.StyleableIds;

// 圆角矩形进度条，显示百分比，完成后显示设置的文字
public class RoundedRectProgressBar extends View {

	private Paint  paint;
	private int backgroundColor, progressColor, textColor;
	private float cornerRadius;
	int    currentProgress = 0;
	private int  targetProgress = 0;
	private String    textString = null;
	Handler  handler = new Handler();
	/**
	 * Each run adds one and reposts itself after 30 ms while the value is under 70. From 70 on, it
	 * jumps to 100 only if the target has already reached 100.
	 */
	Runnable  animator =new Runnable() {
		
		@Override
		public void run() {
			currentProgress++;
			if (currentProgress < 70) {
				handler.postDelayed(animator, 30);
			}
			if (currentProgress >= 70&&targetProgress >= 100) {
				currentProgress = 100;
			}
			Log.d("ttt", "progress="+currentProgress);
			RoundedRectProgressBar.this.postInvalidate();
		}
	};
	
	public interface OnProgressListener{
		void onFinished();
	}
		
	public RoundedRectProgressBar(Context context, AttributeSet attributeSet ){
		this(context, attributeSet, 0);
	}
	public OnProgressListener progressListener = null;
	public RoundedRectProgressBar(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		
		// Only attributes present in XML are visited, so an attribute that is not set leaves its
		// field at 0, which is a transparent colour or square corners.
		final TypedArray bar = context.getTheme().obtainStyledAttributes(attributeSet, StyleableIds.RoundedRectProgressBar, defStyle, 0);
		int N=bar.getIndexCount();
		for(int i=0; i<N; i++) {
			int  attr = bar.getIndex(i);
			if(attr==StyleableIds.RoundedRectProgressBar_backColor) {
				backgroundColor = bar.getColor(attr, Color.GRAY);
			}
			else if(attr==StyleableIds.RoundedRectProgressBar_progressColor) {
				progressColor = bar.getColor(attr, Color.GREEN);
			}
			else if(attr==StyleableIds.RoundedRectProgressBar_textColor) {
				textColor = bar.getColor(attr, Color.WHITE);
			}
			else if(attr==StyleableIds.RoundedRectProgressBar_radius) {
				cornerRadius = bar.getDimensionPixelSize(attr, 0);
			}
		}
		bar.recycle();
	}
	
	public void   reset(){
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(backgroundColor);
		paint.setStyle(Paint.Style.FILL);
		RectF backRectF = new RectF(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
		canvas.drawRoundRect(backRectF, this.cornerRadius, this.cornerRadius, paint);
		paint.setColor(progressColor);
		paint.setStyle(Paint.Style.FILL);
		// The fill width scales with progress, for example a width of 400 at 35 fills 140 pixels.
		RectF progressRectF = new RectF(0, 0, this.getMeasuredWidth()*
				currentProgress/100.0f, this.getMeasuredHeight());
		canvas.drawRoundRect(progressRectF, this.cornerRadius, this.cornerRadius, paint);
		paint.setColor(textColor);
		// The text is 40% of the bar's height, so a 100 px bar gets 40 px text.
		paint.setTextSize(this.getMeasuredHeight()/2.5f);
		paint.setTextAlign(Paint.Align.CENTER);
		String  displayStr = "";
		if (currentProgress>=100) {
			currentProgress = 100;
		}
		displayStr = currentProgress+"%";
		// The listener runs on every draw that meets this condition, not only once, so it must
		// tolerate repeats.
		if(currentProgress==100&&textString!=null) {
			displayStr = textString;
			if(progressListener!=null){
				progressListener.onFinished();
			}
		}
		Paint.FontMetricsInt fontMetrics = this.paint.getFontMetricsInt();
		// Centres the glyph box vertically. With a height of 100, top -30 and bottom 8, the
		// baseline is (100-8-30)/2+30 = 61.
		int baseLine = (this.getMeasuredHeight() - fontMetrics.bottom + fontMetrics.top)/2
				- fontMetrics.top;
		canvas.drawText(displayStr, this.getMeasuredWidth()/2.0f,
				baseLine, paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Sets the current value and the target together, so the bar redraws at the new value without
	 * animating.
	 */
	public void setProgress(int progress) {
		targetProgress = progress;
		currentProgress = progress;
		postInvalidate();
	}
	
	public void setTextString(String str) { 
		this.textString = str;
		Log.d("ttt", "str="+str);
		postInvalidate();
	}
	
	public void setonProgressListner(OnProgressListener listener){
		progressListener = listener;
	}
}
