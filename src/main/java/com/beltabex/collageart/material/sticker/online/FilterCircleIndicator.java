/*
 * Page indicator built from a LinearLayout that adds one dot ImageView per page and swaps
 * drawables to mark the current one. Construction reads the XML attributes first and then fills
 * any unset size or drawable with defaults. setViewPager rebuilds the dots, attaches a single page
 * listener and highlights the current page at once. selectedPosition records which child is
 * highlighted, so each page change touches only the old dot and the new one.
 */
package com.beltabex.collageart.material.sticker.online;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import res.DrawableIds;
import res.StyleableIds;

/**
 * A very simple {@link LinearLayout} based indicator for ViewPager.
 */
public class FilterCircleIndicator extends LinearLayout {
	private ViewPager viewPager;

	/**
	 * A value of -1 means unset, and applyDefaults replaces any negative size with 5dp.
	 */
	private int itemMargin = -1;
	private int itemWidth = -1;
	private int itemHeight = -1;

	private int selectedResId = DrawableIds.indicator_dot;
	private int unselectedResId = selectedResId;

	/**
	 * -1 means no dot is highlighted yet, which stops the listener from resetting a child that
	 * does not exist.
	 */
	private int selectedPosition = -1;

	public FilterCircleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// Attributes are read first so that the defaults fill only what the XML left unset.
		readAttributes(context, attrs);
		applyDefaults(context);
	}

	private void applyDefaults(Context context) {
		if (itemWidth < 0) {
			itemWidth = dpToPx(5);
		}
		if (itemHeight < 0) {
			itemHeight = dpToPx(5);
		}

		if (itemMargin < 0) {
			itemMargin = dpToPx(5);
		}

		if (selectedResId == 0) {
			selectedResId = DrawableIds.indicator_dot;
		}

		if (unselectedResId == 0) {
			unselectedResId = selectedResId;
		}
	}

	public int dpToPx(float dp) {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Adding 0.5 before the int cast rounds to the nearest pixel. At density 1.5, 5dp gives
		// 7.5 + 0.5 = 8px; at density 2 it gives 10px.
		return (int)((dp) * dm.density + 0.5f);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		if (attrs == null) {
			return;
		}

		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				StyleableIds.FilterCircleIndicator);
		itemWidth = typedArray.getDimensionPixelSize(StyleableIds.FilterCircleIndicator_itemWidth, -1);
		itemHeight = typedArray.getDimensionPixelSize(StyleableIds.FilterCircleIndicator_itemHeight, -1);
		itemMargin = typedArray.getDimensionPixelSize(StyleableIds.FilterCircleIndicator_itemMargin, -1);
		selectedResId = typedArray.getResourceId(StyleableIds.FilterCircleIndicator_selectedDrawable,
				DrawableIds.indicator_dot);
		unselectedResId = typedArray.getResourceId(StyleableIds.FilterCircleIndicator_unselectedDrawable,
				selectedResId);

		int orientation = typedArray.getInt(StyleableIds.FilterCircleIndicator_orientation, -1);

		// Any value other than VERTICAL, including -1 when the attribute is missing, gives a
		// horizontal row.
		setOrientation(orientation == LinearLayout.VERTICAL ? VERTICAL
				: HORIZONTAL);

		int gravity = typedArray.getInt(StyleableIds.FilterCircleIndicator_gravity, -1);
		// A missing gravity (-1) falls back to centred dots.
		gravity = gravity >= 0 ? gravity : Gravity.CENTER;
		setGravity(gravity);

		typedArray.recycle();
	}
	
	/**
	 * The count comes from the caller, not from the adapter, so the number of dots can differ from
	 * the page count. The pager reference is stored even when the method returns early.
	 */
	public void setViewPager(ViewPager viewPager, int count) {
		this.viewPager = viewPager;
		if (viewPager == null || viewPager.getAdapter() == null) {
			return;
		}

		// Reset once
		selectedPosition = -1;

		buildDots(count);

		// Removing before adding means repeated calls never register the listener twice.
		viewPager.removeOnPageChangeListener(pageListener);
		viewPager.addOnPageChangeListener(pageListener);

		// The listener reacts only to later page changes, so the current page is highlighted here
		// by hand.
		pageListener.onPageSelected(viewPager.getCurrentItem());
	}

	private void buildDots(int count) {
		removeAllViews();
		// With zero or one page there are no dots. getChildAt then returns null, and the listener
		// changes nothing.
		if (count <= 1) {
			return;
		}

		int orientation = getOrientation();
		for (int i = 0; i < count; i++) {
			addDot(orientation, unselectedResId);
		}
	}

	private void addDot(int orientation, int drawableId) {
		ImageView dotImageView = new ImageView(getContext());
		dotImageView.setImageResource(drawableId);

		// addView with a width and height creates LinearLayout.LayoutParams, which is why the cast
		// below holds.
		addView(dotImageView, itemWidth, itemHeight);

		LayoutParams lp = (LayoutParams) dotImageView.getLayoutParams();
		// Both sides along the axis get the margin, so neighbouring dots sit two margins apart,
		// for example 10dp with the 5dp default.
		if (orientation == HORIZONTAL) {
			lp.rightMargin = itemMargin;
			lp.leftMargin = itemMargin;
		} else {
			lp.bottomMargin = itemMargin;
			lp.topMargin = itemMargin;
		}
		dotImageView.setLayoutParams(lp);
	}

	private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			if (viewPager.getAdapter() == null
					|| viewPager.getAdapter().getCount() <= 0) {
				return;
			}

			// Only the previously highlighted dot is reset, not every child.
			if (selectedPosition >= 0) {
				ImageView selectedImageView = (ImageView) getChildAt(selectedPosition);
				if (selectedImageView != null) {
					selectedImageView.setImageResource(unselectedResId);
				}
			}

			ImageView currentImageView = (ImageView) getChildAt(position);
			if (currentImageView != null) {
				currentImageView.setImageResource(selectedResId);
			}

			selectedPosition = position;
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};
}
