/*
 * Saves the bitmap through storage.ImageSaver, turns the file into a content Uri with
 * FileProvider, and hands it to shareUri. shareUri builds one ACTION_SEND intent, logs the
 * analytics event, and then opens either the system chooser or the target's package. Failures end
 * in a short toast, not an exception.
 */
package image;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import analytics.Analytics;
import sharing.ShareType;
import storage.ImageSaver;

/**
 * Shares a picture through a FileProvider Uri: to one app (target), or through the system share
 * sheet (target null). tag names the analytics event.
 */
public class SocialShare {
    public static void share(Activity activity, ShareType target, String tag, String text, Bitmap bitmap) {
        // A missing or recycled bitmap is not saved and is treated like a failed save.
        String path = bitmap == null || bitmap.isRecycled() ? null : ImageSaver.saveBitmap(activity, tag, bitmap);
        if (path == null) {
            Toast.makeText(activity, "The picture could not be shared", Toast.LENGTH_SHORT).show();
            return;
        }
        // The FileProvider authority used is the package name plus ".fileprovider".
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
        shareUri(activity, target, tag, text, uri);
    }

    public static void shareUri(Activity activity, ShareType target, String tag, String text, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The type is always image/png, whatever the Uri points to.
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if (text != null && !text.isEmpty()) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        // Without this read grant the receiving app could not open the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Map<String, String> params = new HashMap<>();
        // The event is logged before the start, so it is also logged when the target app is
        // missing.
        params.put("target", target == null ? "system" : target.name());
        Analytics.logEvent(tag, params);
        try {
            if (target == null) {
                activity.startActivity(Intent.createChooser(intent, null));
            } else {
                // Restricting the intent to the target's package sends it straight to that app;
                // when no activity there accepts it, the catch below shows the toast.
                intent.setPackage(target.packageName);
                activity.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "The app is not installed", Toast.LENGTH_SHORT).show();
        }
    }
}
