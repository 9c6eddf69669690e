/*
 * Loads an AppLovin MAX ad in MREC format and places its view in a container supplied by the
 * caller. load() creates a MaxAdView sized 300 by 250 dp, then on the main looper attaches a
 * listener and starts the request. The listener reports load and failure to the LoadListener, logs
 * events and timing, and on load swaps the container's children for the ad view. A hidden ad
 * empties the container, and a click can empty it and later ask the ClickListener to refresh,
 * depending on placement config. When the serving network name matches a listed name, a cover
 * layout is laid over the ad for a configured number of seconds.
 */
package ads.nativead;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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

import adresources.LayoutIds;

public
class ApplovinNativeAd extends NativeAdProvider {

    /**
     * Replaced on each load(). destroy() releases the current instance and sets the field to null.
     */
    private MaxAdView maxAdView;
    private Context context;
    private String adUnitId;
    private ViewGroup container;
    long loadStartTime;
    String loadTimeKey = "native_loadtime";
    /**
     * Set by isFacebookNetwork for each loaded ad.
     */
    String networkName = "";

    public
    ApplovinNativeAd(Context context, String adUnitId, ViewGroup container) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.container = container;
        setEnabled(isAdEnabled());
    }

    private void
    showCoverView() {
        // Uses its own config key, separate from the AdMob provider's. The seconds are converted
        // to milliseconds below, so 2 gives 2000 ms.
        int showSeconds = AdConfigReader.getNativeAdConfig("maxzj_coverview_delay_time");

        final FrameLayout coverView = (FrameLayout) LayoutInflater.from(context).inflate(LayoutIds.coverView, null);
        container.addView(coverView);
        container.postDelayed(new Runnable() {
            @Override
            public void
            run() {
                coverView.setVisibility(View.GONE);
            }
        }, showSeconds * 1000);
    }

    private boolean
    isFacebookNetwork(MaxAd maxAd) {
        networkName = maxAd.getNetworkName();
        if (networkName != null) {
            // The first two names are compared ignoring case and the third only exactly, so a
            // lower-case form of the third name returns false.
            if ("FACEBOOK".equalsIgnoreCase(networkName) || "FACEBOOK_NETWORK".equalsIgnoreCase(networkName) || "FACEBOOK_MEDIATE".equals(networkName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void
    destroy() {
        if (maxAdView != null) {
            maxAdView.destroy();
            maxAdView = null;
        }
    }

    @Override
    protected int
    getTimeoutSeconds() {
        int timeOut = AdConfigReader.getOvertimes(context, getPlacementName());
        Log.d("partapplovinnative", "getTimeOutTime: " + timeOut);
        return timeOut;
    }

    @Override
    public void
    load() {
        if (!isEnabled())
            return;

        // The cast requires the constructor's context to be an Activity. Any other Context throws
        // ClassCastException here.
        maxAdView = new MaxAdView(adUnitId, MaxAdFormat.MREC, (Activity) context);
        // dpToPx scales by screen density. At density 2.0, 300 by 250 dp becomes 600 by 500 px.
        int width = AppLovinSdkUtils.dpToPx(context, 300);
        int height = AppLovinSdkUtils.dpToPx(context, 250);

        maxAdView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        maxAdView.setExtraParameter("adaptive_banner", "true");
        Handler nativeHandler = new Handler(Looper.getMainLooper());

        nativeHandler.post(new Runnable() {
            @Override
            public void
            run() {
                // If destroy() ran before this posted task, the view is null and no listener or
                // request is made.
                if (maxAdView != null) {
                    maxAdView.setListener(new MaxAdViewAdListener() {
                        @Override
                        public void
                        onAdClicked(MaxAd ad) {
                            Log.d("partapplovinnative", "intad_part_applovin: onAdClicked");
                            if (isRemoveOnClick())
                                container.removeAllViews();
                            container.postDelayed(new Runnable() {
                                @Override
                                public void
                                run() {
                                    if (clickListener != null && isRefreshOnClick())
                                        clickListener.onAdClicked();
                                }
                            }, 1000);
                        }

                        @Override
                        public void
                        onAdCollapsed(MaxAd ad) {
                            Log.d("partapplovinnative", "intad_part_applovin: onAdCollapsed");
                        }

                        @Override
                        public void
                        onAdDisplayFailed(MaxAd ad, MaxError error) {
                            Log.d("partapplovinnative", "intad_part_applovin: onAdDisplayFailed");
                        }

                        @Override
                        public void
                        onAdDisplayed(MaxAd ad) {
                            Log.d("partapplovinnative", "intad_part_applovin: showed");
                            AdEventLogger.logAdEvent("native", "applovin", "show");
                        }

                        @Override
                        public void
                        onAdExpanded(MaxAd ad) {
                            Log.d("partapplovinnative", "intad_part_applovin: onAdExpanded");
                        }

                        @Override
                        public void
                        onAdHidden(MaxAd ad) {
                            Log.d("partapplovinnative", "intad_part_applovin: onAdHidden");
                            // Removes the ad view and any cover view still present.
                            container.removeAllViews();
                        }

                        @Override
                        public void
                        onAdLoadFailed(String adUnitId, MaxError error) {
                            Log.d("partapplovinnative", "intad_part_applovin: loadError:" + error.getAdLoadFailureInfo());
                            AdEventLogger.logLoadTime(loadStartTime, loadTimeKey);
                            setFailed(true);
                            if (listener != null)
                                listener.onAdFailed();
                        }

                        @Override
                        public void
                        onAdLoaded(MaxAd ad) {
                            Log.d("partapplovinnative", "intad_part_applovin: loaded");
                            AdEventLogger.logLoadTime(loadStartTime, loadTimeKey);
                            AdEventLogger.logAdEvent("native", "applovin", "loaded");
                            setLoaded(true);
                            if (listener != null)
                                listener.onAdLoaded();
                            // Visibility is forced to VISIBLE before the view is added, so a
                            // container hidden earlier shows the new ad.
                            container.removeAllViews();
                            container.setVisibility(View.VISIBLE);
                            container.addView(maxAdView);
                            if (isFacebookNetwork(ad))
                                showCoverView();
                        }
                    });

                    Log.d("partapplovinnative", "intad_part_applovin: request");
                    // Timing starts right before loadAd(). The request event is logged after that
                    // call.
                    loadStartTime = System.currentTimeMillis();
                    maxAdView.loadAd();
                    AdEventLogger.logAdEvent("native", "applovin", "request");
                }
            }
        });
    }

    @Override
    public void
    setListener(LoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void
    setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public boolean
    isAdEnabled() {
        return true;
    }

    public String
    getPlacementName() {
        return "applovin_native";
    }

    protected boolean
    isRemoveOnClick() {
        // Any positive dismiss value turns removal on. Zero or a negative value leaves the ad in
        // place.
        return AdConfigReader.getDismissAfterClick(context, getPlacementName()) > 0;
    }

    protected boolean
    isRefreshOnClick() {
        return AdConfigReader.getReloadAfterClick(context, getPlacementName()) > 0;
    }

}
