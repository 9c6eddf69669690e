/*
 * Carries a finished bitmap back, such as SizeView's effect result.
 */
package callback;

import android.graphics.Bitmap;

public interface OnBitmapResultListener {
    void onBitmapResult(Bitmap bitmap);
}
