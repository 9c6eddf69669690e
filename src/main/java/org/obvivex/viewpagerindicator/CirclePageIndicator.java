/*
 * Shows one circle per page of a ViewPager and fills the circle of the current page. setViewPager
 * moves this listener from any earlier pager to the new one. onPageSelected and setCurrentItem
 * store the index and invalidate. onDraw reads the adapter's page count again on every draw.
 */
package org.obvivex.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import indicator.PageIndicator;

/** One dot per page of a ViewPager; the current page's dot is filled. */
public class CirclePageIndicator extends View implements PageIndicator, ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private int current;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        refresh();
    }

    @Override
    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
        current = item;
        invalidate();
    }

    @Override
    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        // With no pager, no adapter, or fewer than two pages, nothing is drawn.
        if (count < 2) {
            return;
        }
        // The radius is a quarter of the height and centres sit 3r apart. For height 40 that gives
        // r = 10 and gap 30; four pages in a width of 200 start at x = 55, with centres at 55, 85,
        // 115 and 145.
        float r = getHeight() / 4f, gap = r * 3;
        float x = (getWidth() - gap * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            // The current page gets a filled dark grey dot; the others get grey outlines.
            paint.setStyle(i == current ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(i == current ? Color.DKGRAY : Color.GRAY);
            canvas.drawCircle(x + gap * i, getHeight() / 2f, r, paint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    /**
     * Scroll offsets are ignored, so the filled dot moves only when a page is selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
