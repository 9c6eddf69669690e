package sticker;

import android.content.Context;

/**
 * Start of the material (sticker) library: it keeps the application context and the name the app
 * goes by.
 */
public class StickerSdk {
    private static Context context;
    private static String appName;

    public static void init(Context ctx, String name) {
        context = ctx.getApplicationContext();
        appName = name;
    }
}
