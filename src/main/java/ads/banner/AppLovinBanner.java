/*
 * Shows an AppLovin MAX adaptive banner in a container that it shares with the other banner types.
 * Unlike the AdMob version, load runs on the caller's thread and needs the context to be an
 * Activity. It builds the MaxAdView, sizes it to the adaptive banner height and attaches an inline
 * listener before requesting. That listener reports load results to the current load listener and
 * swaps the view into the container on success. It handles clicks by clearing the container or
 * notifying the click listener according to config, and it reloads the ad when the ad is hidden.
 * loadStartTime is set just before the request so that both outcomes can log the load duration.
 */
package ads.banner;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.beltabex.collageart.levelpart.AdConfigReader;
import com.beltabex.collageart.levelpart.AdEventLogger;

import resources.LayoutIds;

public class AppLovinBanner extends BaseBannerAd {
    private MaxAdView adView;
    private Context context;
    private String adUnitId;
    private ViewGroup container;
    long loadStartTime;
    String loadTimeKey = "banner_loadtime";
    String networkName = "";

    public AppLovinBanner(Context context, String adUnitId, ViewGroup container) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.container = container;
        // The enabled flag is stored as loaded; it is always true here, so the waterfall keeps
        // every instance.
        this.setLoaded(this.isEnabled());
    }

    private void showDelayedPlaceholder() {
        // Uses its own config key, separate from the AdMob one; a value of 2 keeps the cover view
        // visible for 2000 ms on top of the banner.
        int delayedTime = AdConfigReader.getBannerAdConfig("maxzj_coverview_delay_time");
        final FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(this.context).inflate(LayoutIds.coverView, null);
        container.addView(frameLayout);
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                frameLayout.setVisibility(View.GONE);
            }
        }, delayedTime * 1000);
    }

    private boolean isFacebookNetwork(MaxAd ad) {
        // Caches the network name in a field; the first two names are compared without regard to
        // case, and FACEBOOK_MEDIATE only as an exact match.
        this.networkName = ad.getNetworkName();
        return this.networkName != null
                && ("FACEBOOK".equalsIgnoreCase(networkName)
                || "FACEBOOK_NETWORK".equalsIgnoreCase(networkName)
                || "FACEBOOK_MEDIATE".equals(networkName));
    }

    @Override
    public void destroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }


    protected int getTimeoutSeconds() {
        // The value is logged and then used by startTimeout as seconds.
        int time = AdConfigReader.getOvertimes(this.context, getPlacementName());
        Log.d("partapplovinbanner", "getTimeOutTime: " + time);
        return time;
    }

    @Override
    public void load() {
        if(!getLoaded()){
            return;
        }
        // The context is cast to Activity here and below, so passing any other Context type throws
        // ClassCastException.
        adView = new MaxAdView(adUnitId, (Activity) context);

        // The adaptive height is in dp and is converted to pixels, so for example 50 dp at density
        // 2 gives a 100 px tall view filling the width.
        int height = MaxAdFormat.BANNER.getAdaptiveSize((Activity) context).getHeight();

        int heightPx = AppLovinSdkUtils.dpToPx((Activity) context, height);
        adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));
        adView.setExtraParameter("adaptive_banner", "true");
        if (adView != null) {
            adView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdClicked(MaxAd ad) {
                    Log.d("partapplovinbanner", "intad_part_applovin: onAdClicked");
                    // A dismiss-after-click count above zero clears the shared container right
                    // away.
                    if (hasClickCount()) {
                        container.removeAllViews();
                    }
                    // One second after the click, the listener is notified only if the
                    // reload-after-click count is above zero.
                    container.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (clickListener != null) {
                                if (hasImpressionCount()) {
                                    clickListener.onBannerClicked();
                                }
                            }
                        }
                    }, 1000);
                }

                @Override
                public void onAdCollapsed(MaxAd ad) {
                    Log.d("partapplovinbanner", "intad_part_applovin: onAdCollapsed");
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    Log.d("partapplovinbanner", "intad_part_applovin: onAdDisplayFailed");
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    Log.d("partapplovinbanner", "intad_part_applovin: showed");
                    AdEventLogger.logAdEvent("banner", "applovin", "show");
                }

                @Override
                public void onAdExpanded(MaxAd ad) {
                    Log.d("partapplovinbanner", "intad_part_applovin: onAdExpanded");
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    Log.d("partapplovinbanner", "intad_part_applovin: onAdHidden");
                    // Hiding the ad starts a new request on the same view, without resetting
                    // loadStartTime or logging a request.
                    adView.loadAd();
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    Log.d("partapplovinbanner", "intad_part_applovin: loadError:" + error.getAdLoadFailureInfo());

                    AdEventLogger.logLoadTime(loadStartTime, loadTimeKey);
                    // Marks this banner failed; with the waterfall's listener still set, this
                    // advances to the next level.
                    setFailed(true);
                    if (loadListener != null) {
                        loadListener.onFailed();
                    }
                }

                @Override
                public void onAdLoaded(MaxAd ad) {
                    Log.d("partapplovinbanner", "intad_part_applovin: loaded");
                    AdEventLogger.logLoadTime(loadStartTime, loadTimeKey);
                    AdEventLogger.logAdEvent("banner", "applovin", "loaded");
                    setReady(true);
                    if (loadListener != null) {
                        loadListener.onLoaded();
                    }
                    // Clearing first drops the previous banner or cover view, and setVisibility
                    // makes sure a hidden container shows the new ad.
                    container.removeAllViews();
                    container.setVisibility(View.VISIBLE);
                    container.addView(adView);
                    if (isFacebookNetwork(ad)) {
                        showDelayedPlaceholder();
                    }
                }
            });
            Log.d("partapplovinbanner", "intad_part_applovin: request");
            AdEventLogger.logAdEvent("banner", "applovin", "request");
            // Set right before loadAd so the logged load time covers only the request.
            loadStartTime = System.currentTimeMillis();
            adView.loadAd();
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
        return "applovin_banner";
    }


    protected boolean hasClickCount() {
        int cout = AdConfigReader.getDismissAfterClick(context, getPlacementName());
        return cout > 0;
    }

    protected boolean hasImpressionCount() {
        int cout = AdConfigReader.getReloadAfterClick(context, getPlacementName());
        return cout > 0;
    }

    public boolean isEnabled() {
        return true;
    }


}
