package app.config;

import android.content.Context;
import android.net.Uri;

/**
 * The one setting for the materials server (sticker, background and frame groups and their zips):
 * a base URL such as "http://127.0.0.1:8080" stored under {@link #KEY} in the {@link #PREFS}
 * preferences. Unset, every request keeps the host the code gives.
 */
public class MaterialServer {
    public static final String PREFS = "settings";
    public static final String KEY = "material_base_url";

    /** The code's URL with its scheme and host replaced by the configured base URL, if any. */
    public static String url(Context context, String codeUrl) {
        String base = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
        if (base == null || base.isEmpty()) {
            return codeUrl;
        }
        Uri uri = Uri.parse(codeUrl);
        String rest = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
        if (uri.getEncodedQuery() != null) {
            rest += "?" + uri.getEncodedQuery();
        }
        return base.replaceAll("/+$", "") + rest;
    }
}
