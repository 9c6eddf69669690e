package medialoader;

import android.net.Uri;
import android.provider.MediaStore;

/**
 * What a media load reads: the images of the shared (external) media store, newest first.
 */
public class MediaQuery {
    Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    String[] projection = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
    };
    String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " DESC";
}
