/*
 * Builds a uniquely named JPEG file location under the app's external cache "Pictures" folder. It
 * returns that location as a FileProvider content URI that a camera app can write into.
 */
package app.photo;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 处理照片文件
 *
 */
public abstract class PhotoFiles {

    /**
     * Holds the absolute path of the latest capture file. A failure inside the try block sets it
     * to null, but when the folder cannot be created the method returns null and leaves the
     * earlier value in place.
     */
    public static String capturePath;

    public static Uri createCaptureUri(Context context) {
        File captureFile = null;
        try {
            String dir = context.getExternalCacheDir().getAbsolutePath() + File.separator + "Pictures";
            File fileDir = new File(dir);
            if(!fileDir.exists() && !fileDir.mkdirs()) {
                return null;
            }

            // The millisecond timestamp keeps names distinct between captures, e.g.
            // IMG_<millis>.jpg.
            String filename = "IMG_" + System.currentTimeMillis() + ".jpg";
            captureFile = new File(fileDir.getPath() + File.separator + filename);
            capturePath = captureFile.getAbsolutePath();
        } catch (Exception ex) {
            ex.printStackTrace();
            capturePath = null;
            return null;
        }

        String prefix = context.getApplicationContext().getPackageName();
        return FileProvider.getUriForFile(context, prefix + ".fileprovider", captureFile);
    }
}
