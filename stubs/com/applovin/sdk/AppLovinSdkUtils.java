// Stand-in for AppLovin SDK AppLovinSdkUtils: dp-to-pixel conversion and the Size value.
package com.applovin.sdk;

import android.content.Context;

/**
 * dpToPx rounds dp times density to the nearest pixel.
 */
public class AppLovinSdkUtils {

    private AppLovinSdkUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static class Size {
        private final int width;
        private final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getHeight() {
            return height;
        }
    }
}
