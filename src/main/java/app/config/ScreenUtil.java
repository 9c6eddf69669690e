/*
 * Reads pixel sizes from the display metrics and uses their density to derive dp sizes and
 * conversions. screenWidth and dip2px are aliases.
 */
package app.config;

import android.content.Context;

/**
 * Screen size in pixels or dp, and dp to pixel conversion.
 */
public class ScreenUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidthDp(Context context) {
        // Truncates: for example, 1080 px at density 2.625 gives 411 dp.
        return (int) (getScreenWidth(context) / context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenHeightDp(Context context) {
        return (int) (getScreenHeight(context) / context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 rounds a positive result to the nearest pixel: 15 dp at density 1.5 gives
        // 22.5 + 0.5, so 23 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
