/*
 * GridView that measures its height with a very large AT_MOST limit, so it takes the height of all
 * its rows instead of scrolling within a smaller height.
 */
package com.beltabex.collageart.material.sticker.online;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

	/**
	 * 计算出控件实际的高度，然后重新设置高度后重绘控件。
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 以最大可用高度测量，使所有行都能显示
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// MeasureSpec keeps its mode in the top two bits, so shifting right by two gives the
		// largest size the remaining bits can hold without clashing with the mode.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
