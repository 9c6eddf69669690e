/*
 * Shares a 4x4 bitmap through FacebookShare and inspects the intent it started. The intent must be
 * an ACTION_SEND aimed at the com.facebook.katana package, carrying a content Uri from the app's
 * own fileprovider authority.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShareIntentTest {
    @Test
    public void facebookShareSendsThePictureToFacebookThroughTheFileProvider() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FacebookShare.shareToFacebook(activity, "Collage Art", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));

        // getNextStartedActivity hands back the intent that shareToFacebook passed to
        // startActivity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        // Setting the package sends the share straight to that app instead of offering a chooser.
        assertEquals("com.facebook.katana", intent.getPackage());
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(activity.getPackageName() + ".fileprovider", uri.getAuthority());
    }
}
