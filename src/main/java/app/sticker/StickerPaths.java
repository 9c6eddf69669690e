/*
 * Builds the sticker download folder path under the app's external files directory.
 */
package app.sticker;

import android.content.Context;

public abstract class StickerPaths {
    public static String getStickerDirectory(Context context) {
        return context.getExternalFilesDir(null).getAbsolutePath() + "/Material/Stickers";
    }
}
