/*
 * Writes pictures into the gallery in two ways. saveImage configures the shared ImageSaver, sets
 * its callback and starts it, in that order. createSaveUri inserts a MediaStore image row for a
 * file name and returns its Uri. getPathFromUri reads the file path back from such a Uri.
 */
package imagesave;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;

/** Saves pictures to the gallery (MediaStore images) under <dir>/<folder>. */
public class MediaStoreHelper {

    public static void saveImage(Context context, Bitmap bitmap, SaveDIR dir, String folder,
                                 Bitmap.CompressFormat format, SaveCallback callback) {
        ImageSaver saver = ImageSaver.getInstance();
        // The file name is the folder plus the current time in milliseconds, for example
        // "Collage_123" for folder "Collage" at 123 ms.
        saver.configure(context, bitmap, folder + "_" + System.currentTimeMillis(), dir, folder, format);
        saver.setCallback(callback);
        saver.saveBitmap();
    }

    /** A new gallery entry for the file, or null when MediaStore refuses it. */
    public static Uri createSaveUri(Context context, String fileName, SaveDIR dir, String folder, Bitmap.CompressFormat format) {
        // Any format other than PNG or JPEG is stored as webp; a JPEG gets the extension "jpg" but
        // the MIME type "image/jpeg".
        String ext = format == Bitmap.CompressFormat.PNG ? "png" : format == Bitmap.CompressFormat.JPEG ? "jpg" : "webp";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName + "." + ext);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + (ext.equals("jpg") ? "jpeg" : ext));
        // From Android Q the row names a relative folder, dir.dir + "/" + folder. Older versions
        // need the folder made on disk and a full file path in DATA.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, dir.dir + "/" + folder);
        } else {
            File folderFile = new File(Environment.getExternalStoragePublicDirectory(dir.dir), folder);
            folderFile.mkdirs();
            values.put(MediaStore.Images.Media.DATA, new File(folderFile, fileName + "." + ext).getPath());
        }
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static String getPathFromUri(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // Gives the DATA column of the first row, or null when the query finds no row; the
            // try-with-resources closes the cursor.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
