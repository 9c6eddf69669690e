/*
 * Maps a waterfall level key to a banner implementation, and falls back to AdMob for any key it
 * does not recognise.
 */
package ads.banner;

import android.content.Context;
import android.view.ViewGroup;

public abstract class BannerAdFactory {
    /**
     * Keys are matched exactly by the switch, and a null key throws NullPointerException.
     */
    public static BaseBannerAd create(Context context, String key, String adUnitId, ViewGroup container) {
        switch (key) {
            case "admob":
                return new AdMobBanner(context, adUnitId, container);
            case "facebook":
                return new FacebookBanner(context, adUnitId, container);
            case "applovin":
                return new AppLovinBanner(context, adUnitId, container);
            default:
                return new AdMobBanner(context, adUnitId, container);
        }
    }
}
