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
    public interface Callback {
        /** Called on the loader's thread; an unreadable photo gives a null entry. */
        void onLoaded(List bitmaps);
    }

    public static void load(final Context context, final List<Uri> uris, final int size, final Callback callback) {
        ThreadPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<Bitmap> bitmaps = new ArrayList<>();
                for (Uri uri : uris) {
                    bitmaps.add(BitmapUtils.loadSampled(context, uri, size));
                }
                callback.onLoaded(bitmaps);
            }
        });
    }
}
