package com.beltabex.collageart.activity.crop.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class)
public class CropImageViewTest {
    @Test
    public void theCropIsTheFrameInBitmapPixels() {
        CropImageView view = new CropImageView(RuntimeEnvironment.getApplication(), null);
        view.layout(0, 0, 200, 200);
        // 400x200 shown at half size: x 0..200, y 50..150; the frame starts on the whole image
        view.setDrawable(new BitmapDrawable(view.getResources(), Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)), 0, 0);
        view.setFloatRationWH(0f);
        assertEquals(400, view.getCropImage().getWidth());
        // drag the right-bottom corner from (200, 150) to (100, 100)
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 150, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 100, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
        Bitmap crop = view.getCropImage();
        assertEquals(200, crop.getWidth());
        assertEquals(100, crop.getHeight());
    }
}
