/*
 * Each load() runs one media-store image query on a new thread and posts the grouped result to the
 * main thread. query() walks the cursor once and adds each row's content URI to the all-photos
 * list and to its folder's list. A folder is created, with its display name, the first time its
 * bucket id is seen. The callback is read when load() starts, so a later setCallback() only
 * affects later loads.
 */
package medialoader;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.beltabex.collageart.R;

import org.obvivex.photoselector.service.ImageMediaItem;

/**
 * Reads the photos of the media store on a background thread and hands the result, grouped by
 * folder, to the callback on the main thread. A failed query (no read permission) gives a result
 * with an empty first folder.
 */
public class MediaLoader {
    private final Context context;
    private final MediaQuery query;
    private MediaLoadCallback callback;

    public MediaLoader(Context context, MediaQuery query) {
        // Only the application context is kept, so a loader kept past a screen holds no Activity.
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setCallback(MediaLoadCallback callback) {
        this.callback = callback;
    }

    public void load() {
        // Read now, so the result goes to the callback set when load() was called; a null callback
        // drops the result.
        final MediaLoadCallback target = callback;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final MediaLoadResult result = query();
            main.post(() -> {
                if (target != null) target.onLoaded(result);
            });
        }).start();
    }

    MediaLoadResult query() {
        List<ImageMediaItem> all = new ArrayList<>();
        // Insertion-ordered maps keep folders in the order their first row arrives, which under
        // the newest-first sort is the order of each folder's newest photo.
        Map<String, List<ImageMediaItem>> buckets = new LinkedHashMap<>();
        Map<String, String> bucketNames = new LinkedHashMap<>();
        try (Cursor cursor = context.getContentResolver().query(query.contentUri, query.projection,
                null, null, query.sortOrder)) {
            while (cursor != null && cursor.moveToNext()) {
                ImageMediaItem item = new ImageMediaItem();
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                item.setUri(ContentUris.withAppendedId(query.contentUri, id));
                String bucket = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                all.add(item);
                if (!buckets.containsKey(bucket)) {
                    buckets.put(bucket, new ArrayList<>());
                    // Example: rows A in bucket x, B in y and C in x give folders [A,B,C], [A,C],
                    // [B] with names all-photos, x's name, y's name.
                    bucketNames.put(bucket, cursor.getString(
                            cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)));
                }
                buckets.get(bucket).add(item);
            }
        } catch (Exception e) {
            Log.w("MediaLoader", "media query failed", e);
        }
        List<List<ImageMediaItem>> folders = new ArrayList<>();
        List<String> names = new ArrayList<>();
        folders.add(all);
        names.add(context.getString(R.string.photo_all_photos));
        // Names line up with folders because a bucket's name is stored only when its list is
        // created.
        folders.addAll(buckets.values());
        names.addAll(bucketNames.values());
        return new MediaLoadResult(folders, names);
    }
}
