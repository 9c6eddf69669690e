package com.beltabex.collageart.activity.crop.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import com.beltabex.collageart.Application.CollageArtApplication;
import com.beltabex.collageart.activity.CropActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class)
public class CropImageViewTest {
    @Test
    public void theCropIsTheFrameInBitmapPixels() {
        // the editor hands its photo over through the shared bitmap
        CollageArtApplication.setCachedBitmap(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, new Intent()).setup().get();
        CropImageView view = crop.findViewById(appres.ViewIds.cropImageView);
        // the photo is fitted and centred; the frame starts on all of it
        float s = Math.min(view.getWidth() / 400f, view.getHeight() / 200f);
        float right = (view.getWidth() + 400 * s) / 2, bottom = (view.getHeight() + 200 * s) / 2;
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, right, bottom, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, right - 100 * s, bottom - 50 * s, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, right - 100 * s, bottom - 50 * s, 0));
        crop.findViewById(appres.ViewIds.confirmButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertEquals(300, CollageArtApplication.getCachedBitmap().getWidth());
        assertEquals(150, CollageArtApplication.getCachedBitmap().getHeight());
    }
}
