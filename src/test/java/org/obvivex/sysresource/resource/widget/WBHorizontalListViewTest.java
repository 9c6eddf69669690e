/*
 * Lays out a WBHorizontalListView of three blank resources in 50x50 cells inside a 300x50 box,
 * taps it, and checks that the item click listener gets the position of the cell under the tap.
 * The mdpi qualifier fixes density at 1, so any dp conversion leaves these sizes unchanged.
 */
package org.obvivex.sysresource.resource.widget;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.sysresource.resource.WBRes;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "mdpi")
public class WBHorizontalListViewTest {
    @Test
    public void aTapReportsThePositionOfTheCellUnderIt() {
        WBHorizontalListView list = new WBHorizontalListView(RuntimeEnvironment.getApplication(), null);
        ResourceThumbAdapter adapter = new ResourceThumbAdapter(RuntimeEnvironment.getApplication(), new WBRes[]{new WBRes(), new WBRes(), new WBRes()});
        adapter.setCellSize(50, 50);
        list.setAdapter(adapter);
        final int[] clicked = {-1};
        list.setOnItemClickListener((parent, view, position, id) -> clicked[0] = position);
        // Cells have positions to hit only after measure and layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 50);
        long t = SystemClock.uptimeMillis();
        // x = 75 falls in the second cell, which spans pixels 50 to 99 (75 / 50 = 1), so a DOWN
        // and an UP 10 ms apart at that point should report position 1.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 75, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 75, 10, 0));
        assertEquals(1, clicked[0]);
    }
}
