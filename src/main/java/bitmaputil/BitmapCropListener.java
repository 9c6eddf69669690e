package bitmaputil;

import android.graphics.Bitmap;

public interface BitmapCropListener {
    /** Called on the main thread; the bitmap is null when the image could not be read. */
    void onBitmapCropFinish(Bitmap bitmap);
}
