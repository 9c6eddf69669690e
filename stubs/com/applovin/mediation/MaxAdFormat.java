// Stand-in for AppLovin MAX MaxAdFormat: the BANNER and MREC formats and their sizes in dp.
package com.applovin.mediation;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.applovin.sdk.AppLovinSdkUtils;

public final class MaxAdFormat {

    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER");
    public static final MaxAdFormat MREC = new MaxAdFormat("MREC");

    private final String displayName;

    private MaxAdFormat(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * MREC is a fixed 300x250. A banner is as wide as the screen, and its height is 15% of the
     * screen height kept between 50 and 90 dp.
     */
    public AppLovinSdkUtils.Size getAdaptiveSize(Activity activity) {
        if (this == MREC) {
            return new AppLovinSdkUtils.Size(300, 250);
        }
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int heightDp = Math.round(dm.heightPixels / dm.density);
        return new AppLovinSdkUtils.Size(Math.round(dm.widthPixels / dm.density), Math.max(50, Math.min(90, heightDp * 15 / 100)));
    }
}
