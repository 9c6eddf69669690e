/*
 * On the shared thread pool, decodes the image at a power-of-two sample size. If its longer side
 * still exceeds maxSize, it is scaled down to fit exactly. The result, null when the image is
 * unreadable, is posted to the listener on the main thread.
 */
package bitmaputil;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import common.ThreadPool;

/**
 * Loads a photo off the main thread so that its longer side is at most maxSize.
 */
public class BitmapCropper {
    public static void crop(final Context context, final Uri uri, final int maxSize, final BitmapCropListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        ThreadPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapUtils.loadSampled(context, uri, maxSize);
                // Sampling only halves, so 1600x1200 with maxSize 500 decodes at 800x600 and is
                // then scaled by 0.625 to 500x375.
                if (bitmap != null && Math.max(bitmap.getWidth(), bitmap.getHeight()) > maxSize) {
                    float scale = (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
                    // Each side is kept at 1 px or more, so a very thin image never gets a zero
                    // dimension.
                    Bitmap scaled = BitmapUtils.resize(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                            Math.max(1, Math.round(bitmap.getHeight() * scale)));
                    // The larger decoded bitmap is freed once the scaled copy exists.
                    bitmap.recycle();
                    bitmap = scaled;
                }
                final Bitmap result = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onBitmapCropFinish(result);
                    }
                });
            }
        });
    }
}
