/*
 * A RelativeLayout that pins its height to the first non-zero height it receives, so later size
 * changes adopt only the new width. cleanupViewTree asks that a direct child, and each View among
 * its ancestors, be skipped in the next layout pass.
 */
package com.beltabex.collageart.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class ConstRelativeLayout extends RelativeLayout {
	private Handler handler = new Handler();
	private int layoutHeight = 0;

	public ConstRelativeLayout(Context context,AttributeSet set){
		super(context, set);
	}

	public void cleanupViewTree(View rootView) {
		try {
			if (indexOfChild(rootView) != -1)
				cleanupLayoutState(rootView);

			// Cleanup layout for every view parent
			ViewParent viewParent = rootView.getParent();
			while (viewParent != null) {
				if (viewParent instanceof View)
					cleanupLayoutState(((View) viewParent));

				viewParent = viewParent.getParent();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onSizeChanged(final int width, int height, int oldWidth,
			int oldHeight) {
		// keep the first measured height
		if (layoutHeight == 0)
			layoutHeight = height;
		if (layoutHeight == 0)
			return;
		// Posting defers the params change until after the current layout pass. If the first
		// height was 1600 and the view shrinks to 900, the posted params restore 1600 with the new
		// width.
		handler.post(new Runnable() {
			public void run() {
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
						width, layoutHeight);
				setLayoutParams(layoutParams);

			}
		});
	}
}
