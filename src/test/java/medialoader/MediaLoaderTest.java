/*
 * Checks that MediaLoader turns a media-store query into folders: a first folder holding every
 * photo, then one folder per bucket in the order buckets first appear. A stub provider registered
 * under the "media" authority answers every query with the same three rows. The loader reports
 * through a callback, and the test idles the main looper until that callback has fired.
 */
package medialoader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MediaLoaderTest {

    /** A media store with three photos in two buckets, newest first. */
    public static class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Values go in by the column names the loader asked for, so the order of its
            // projection does not matter. The projection must include the three columns, or
            // indexOf returns -1 and the write throws.
            List<String> cols = Arrays.asList(projection);
            MatrixCursor cursor = new MatrixCursor(projection);
            // Ids 3, 2 and 1, newest first: bucket b1 holds 3 and 1, and b2 holds 2.
            Object[][] rows = {{3L, "b1", "Camera"}, {2L, "b2", "Screenshots"}, {1L, "b1", "Camera"}};
            for (Object[] r : rows) {
                Object[] row = new Object[projection.length];
                row[cols.indexOf(MediaStore.Images.Media._ID)] = r[0];
                row[cols.indexOf(MediaStore.Images.Media.BUCKET_ID)] = r[1];
                row[cols.indexOf(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)] = r[2];
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void firstFolderHoldsAllPhotosThenOneFolderPerBucket() throws Exception {
        // Registers the stub under the MediaStore authority, so the loader's query reaches it.
        Robolectric.buildContentProvider(Media.class).create("media");
        MediaLoader loader = new MediaLoader(RuntimeEnvironment.getApplication(), new MediaQuery());
        MediaLoadResult[] got = new MediaLoadResult[1];
        loader.setCallback(result -> got[0] = result);
        loader.load();
        // Up to 200 rounds of 10 ms sleep and a main-looper idle, about two seconds, for the
        // worker thread to post its result.
        for (int i = 0; i < 200 && got[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<List<org.obvivex.photoselector.service.ImageMediaItem>> folders = got[0].getFolders();
        assertEquals(3, folders.size());
        // Sizes 3, 2 and 1: all photos, then Camera (ids 3 and 1), then Screenshots (id 2).
        assertEquals(Arrays.asList(3, 2, 1), Arrays.asList(folders.get(0).size(), folders.get(1).size(), folders.get(2).size()));
        assertEquals("Camera", got[0].getFolderName(1));
        assertEquals("Screenshots", got[0].getFolderName(2));
        // The Camera folder's second item is id 1, so its Uri is the images content Uri with 1
        // appended.
        assertEquals("content://media/external/images/media/1", folders.get(1).get(1).getUri().toString());
    }
}
