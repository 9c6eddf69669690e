package res;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen figures for the collage editor: whether the screen is tall enough to give the bars an
 * extra margin, and the width of the saved collage.
 */
public class ScreenConfig {
    private static int screenWidth;
    private static int screenHeight;

    public static void init(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /** True for screens at least twice as tall as wide. */
    public static boolean needsExtraMargin(Context context) {
        if (screenWidth == 0) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        }
        return screenHeight >= 2 * screenWidth;
    }

    /** Width of the saved collage: larger where the app may use more memory. */
    public static int getOutputSize(Context context) {
        long maxMemory = Runtime.getRuntime().maxMemory();
        if (maxMemory >= 512L * 1024 * 1024) {
            return 2048;
        }
        if (maxMemory >= 256L * 1024 * 1024) {
            return 1600;
        }
        return 1080;
    }
}
