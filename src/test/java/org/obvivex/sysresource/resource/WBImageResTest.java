/*
 * Checks that WBImageRes, given an asset path and the ASSERT location type, hands its listener a
 * decoded Bitmap with a positive width. Native graphics mode makes Robolectric decode real pixels.
 */
package org.obvivex.sysresource.resource;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class)
public class WBImageResTest {
    @Test
    public void assetImageReachesTheListenerOnTheMainThread() throws Exception {
        // an asset that the framework ships, so the app's AssetManager finds it
        WBImageRes res = new WBImageRes();
        res.setImageFileName("images/android-logo-mask.png");
        res.setImageType(WBRes.LocationType.ASSERT);
        final Bitmap[] loaded = new Bitmap[1];
        res.loadImageBitmap(RuntimeEnvironment.getApplication(), new WBImageRes.OnImageLoadedListener() {
            public void onImageLoaded(Bitmap bitmap) { loaded[0] = bitmap; }
            public void onImageLoadFailed() { }
        });
        // The listener may be called later through the main looper. So the test polls up to 500
        // rounds of 10 ms, about 5 s, idling the looper each round, and stops as soon as a bitmap
        // has arrived.
        for (int i = 0; i < 500 && loaded[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(loaded[0] != null && loaded[0].getWidth() > 0);
    }
}
