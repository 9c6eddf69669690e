/*
 * Maps a network name to a native ad provider. "applovin" and "facebook" get their own classes,
 * while "admob" and any unrecognised string get AdmobNativeAd; a null type throws from the string
 * switch.
 */
package ads.nativead;

import android.content.Context;
import android.view.ViewGroup;

public abstract
class NativeAdFactory {

    public static NativeAdProvider
    create(Context context, String type, String adId, ViewGroup container) {
        switch (type) {
            case "applovin":
                return new ApplovinNativeAd(context, adId, container);
            case "facebook":
                return new FacebookNativeAd(context, adId, container);
            case "admob":
                return new AdmobNativeAd(context, adId, container);
            default:
                return new AdmobNativeAd(context, adId, container);
        }
    }

}
