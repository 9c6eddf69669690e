package nativead;

import android.content.Context;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * One native ad slot per placement key, kept across screens: show() fills a container through a
 * NativeAdLoader, destroy() releases the ads it loaded.
 */
public class NativeAdManager {
    private static Map<String, NativeAdManager> instances = new HashMap<>();
    private String key;
    private NativeAdLoader loader;

    private NativeAdManager(String key) {
        this.key = key;
    }

    public static synchronized NativeAdManager getInstance(Context context, String key) {
        NativeAdManager manager = instances.get(key);
        if (manager == null) {
            manager = new NativeAdManager(key);
            instances.put(key, manager);
        }
        return manager;
    }

    /** The container's context must be the Activity that shows it (AppLovin needs one). */
    public void show(ViewGroup container) {
        destroy();
        loader = new NativeAdLoader(key, container.getContext(), container);
        loader.show();
    }

    public void destroy() {
        if (loader != null) {
            loader.destroy();
            loader = null;
        }
    }
}
