package loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import bitmaputil.BitmapUtils;
import common.ThreadPool;

/**
 * Decodes a list of photos off the main thread, in order, each sampled to the given size.
 */
public class AsyncBitmapLoader {
    /** All calls come on the loader's thread. */
    public interface Callback {
        void onStart();

        /** An unreadable photo gives a null entry. */
        void onLoaded(List bitmaps);

        /** Decoding threw (for example out of memory); nothing is loaded. */
        void onFailed();
    }

    public static void load(final Context context, final List<Uri> uris, final int size, final Callback callback) {
        ThreadPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
                List<Bitmap> bitmaps = new ArrayList<>();
                try {
                    for (Uri uri : uris) {
                        bitmaps.add(BitmapUtils.loadSampled(context, uri, size));
                    }
                } catch (Throwable t) {
                    callback.onFailed();
                    return;
                }
                callback.onLoaded(bitmaps);
            }
        });
    }
}
