package imagesave;

import android.net.Uri;

public interface SaveCallback {
    /**
     * Receives the MediaStore URI that the image was written to.
     */
    void onSaved(Uri uri);

    /**
     * @param e the exception that stopped the save.
     */
    void onError(Exception e);
}
