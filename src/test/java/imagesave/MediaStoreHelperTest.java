package imagesave;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MediaStoreHelperTest {
    @Test
    public void savedPictureIsInsertedIntoTheGalleryAsPngUnderPicturesCollageArt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final CountDownLatch done = new CountDownLatch(1);
        MediaStoreHelper.saveImage(context, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), SaveDIR.PICTURES,
                "CollageArt", Bitmap.CompressFormat.PNG, new SaveCallback() {
                    public void onSaved(Uri uri) { done.countDown(); }
                    public void onError(Exception e) { done.countDown(); }
                });
        done.await(5, TimeUnit.SECONDS);

        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(context.getContentResolver()).getInsertStatements();
        assertEquals(1, inserts.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        ContentValues values = inserts.get(0).getContentValues();
        assertEquals("image/png", values.getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertEquals("Pictures/CollageArt", values.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
    }
}
