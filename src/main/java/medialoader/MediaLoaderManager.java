package medialoader;

import android.content.Context;

/**
 * The one shared loader of a picker screen: initialize, set the callback, load, and release once
 * the result is handled.
 */
public class MediaLoaderManager extends MediaLoader {
    private static MediaLoaderManager instance;

    private MediaLoaderManager(Context context, MediaQuery query) {
        super(context, query);
    }

    public static void initialize(Context context, MediaQuery query) {
        instance = new MediaLoaderManager(context, query);
    }

    public static MediaLoaderManager getInstance() {
        return instance;
    }

    public static void release() {
        instance = null;
    }
}
