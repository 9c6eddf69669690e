/*
 * Draws one row of dots for the group containing the current ViewPager page. counts gives the
 * number of pages in each group, in order. onDraw adds these up until the current index falls
 * inside a group, then draws that group's dots with the current one darker.
 */
package com.beltabex.collageart.material.sticker.scrollviewPager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Dots for the pages of the group the sticker pager shows: one dot per page of that group, the
 * current page filled.
 */
public class CircleIndicator extends View {
    /**
     * The empty default draws nothing until counts are set.
     */
    private int[] counts = new int[0];
    private int current;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGroup_pagerscount(int[] counts) {
        this.counts = counts;
        invalidate();
    }

    /**
     * Each call adds another page listener to the pager.
     */
    public void setViewPager(ViewPager viewPager) {
        current = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: counts {3, 4} and current 5 skip the first group (first becomes 3), then 5 < 7
        // gives 4 dots with the third one dark.
        int first = 0;
        int pages = 0;
        for (int count : counts) {
            if (current < first + count) {
                pages = count;
                break;
            }
            first += count;
        }
        // A single-page group, or a current index beyond all counts, shows no dots.
        if (pages <= 1) {
            return;
        }
        // The radius is a quarter of the height and centres are 4r apart; x is the first centre,
        // which keeps the row centred.
        float r = getHeight() / 4f;
        float step = r * 4;
        float x = (getWidth() - step * (pages - 1)) / 2f;
        for (int i = 0; i < pages; i++) {
            paint.setColor(first + i == current ? 0xFF444444 : 0xFFBBBBBB);
            canvas.drawCircle(x + i * step, getHeight() / 2f, r, paint);
        }
    }
}
