/*
 * Provides a Facebook banner entry for the waterfall that issues no ad request. It keeps the same
 * constructor, listener setters and per-placement timeout as the other banners.
 */
package ads.banner;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.beltabex.collageart.levelpart.AdConfigReader;

public class FacebookBanner extends BaseBannerAd {

    private Context context;
    private String adUnitId;
    private ViewGroup container;

    String loadTimeKey = "banner_loadtime";

    public FacebookBanner(Context context, String adUnitId, ViewGroup container) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.container = container;
        // isEnabled returns true, so the waterfall keeps this banner and calls load on it.
        this.setLoaded(this.isEnabled());
    }

    @Override
    public void destroy() {

    }


    protected int getTimeoutSeconds() {
        // Logged and then returned as the number of seconds that startTimeout waits.
        int time = AdConfigReader.getOvertimes(this.context, getPlacementName()) ;
        Log.d("partfbbanner", "getTimeOutTime: " + time);

        return time;
    }

    @Override
    public void load() {
        // Nothing is requested even when enabled, so the waterfall hears about this banner only
        // through the base class timeout calling onFailed.
        if(!this.getLoaded()){
            return;
        }
    }


    @Override
    public void setLoadListener(BannerLoadListener listener) {
        this.loadListener = listener;
    }

    @Override
    public void setClickListener(BannerClickListener listener) {
        this.clickListener = listener;
    }


    public String getPlacementName() {
        return "fb_banner";
    }


    public boolean isEnabled() {
        return true;
    }

}
