/*
 * Shows an adaptive AdMob banner inside a container that it shares with the other banner types.
 * load posts to the main looper, builds the AdView and requests an ad, and records loadStartTime
 * so that the listener callbacks can log how long the request took. The inner AdMobListener
 * reports success or failure to whatever load listener is set at that moment. On success it swaps
 * the AdView into the container and covers it for a configured time when the serving adapter is
 * Facebook's. After the ad is opened, config decides whether the container is cleared and whether
 * the click listener is told a second later.
 */
package ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.beltabex.collageart.levelpart.AdConfigReader;
import com.beltabex.collageart.levelpart.AdEventLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.config.ScreenUtil;
import resources.LayoutIds;

public class AdMobBanner extends BaseBannerAd {
    private AdView adView;
    private Context context;
    private String adUnitId;
    private ViewGroup container;
    long loadStartTime;
    String loadTimeKey = "banner_loadtime";
    String mediationAdapterName = "";

    public AdMobBanner(Context context, String adUnitId, ViewGroup container) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.container = container;
        // The loaded flag works as an eligibility switch that the waterfall checks; isEnabled
        // returns true, so every instance starts eligible.
        this.setLoaded(this.isEnabled());
    }

    private void showDelayedPlaceholder() {
        // The delay is in seconds and is multiplied by 1000 for postDelayed, so a value of 3 hides
        // the cover after 3000 ms; the cover is only set to GONE, and the next removeAllViews on
        // the container discards it.
        int delayedTime = AdConfigReader.getBannerAdConfig("admobzj_coverview_delay_time");
        final FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(this.context).inflate(LayoutIds.coverView, null);
        container.addView(frameLayout);
            container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    frameLayout.setVisibility(View.GONE);
                }
            }, delayedTime * 1000);
    }

    private AdSize buildAdSize() {
        // The width comes from the screen width in dp, and the SDK picks the matching anchored
        // height for the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.context, ScreenUtil.getScreenWidthDp(this.context));

    }

    private boolean isFacebookMediated(AdView adViews) {
        // As a side effect this stores the adapter class name in mediationAdapterName; either of
        // the two adapter names counts as Facebook.
        this.mediationAdapterName = adViews.getResponseInfo().getMediationAdapterClassName();
        return this.mediationAdapterName != null
                && ("FacebookMediationAdapter".equals(mediationAdapterName)
                || "FacebookAdapter".equals(mediationAdapterName));
    }

    @Override
    public void destroy() {
        if (this.adView != null) {
            this.adView.destroy();
            // Clearing the reference makes the null check in onAdLoaded skip attaching a view that
            // was already destroyed.
            this.adView = null;
        }
    }


    protected int getTimeoutSeconds() {
        // Read by startTimeout in the base class as the number of seconds before a timeout failure
        // is reported.
        return AdConfigReader.getOvertimes(this.context, getPlacementName()) ;
    }

    @Override
    public void load() {
        // Posting to the main looper means the AdView is created and loaded on the UI thread,
        // whatever thread calls load.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A disabled instance returns without any listener callback.
                if(!getLoaded()){
                    return;
                }
                adView = new AdView(context);
                adView.setAdUnitId(adUnitId);
                adView.setAdSize(buildAdSize());
                adView.setAdListener(new AdMobListener());
                loadStartTime = System.currentTimeMillis();
                adView.loadAd(new AdRequest.Builder().build());
                AdEventLogger.logAdEvent("banner", "admob", "request");
            }
        });

    }

    @Override
    public void setLoadListener(BannerLoadListener listener) {
        this.loadListener = listener;
    }

    @Override
    public void setClickListener(BannerClickListener listener) {
        this.clickListener = listener;
    }


    class AdMobListener extends AdListener {
        @Override
        public void onAdClicked() {
            super.onAdClicked();
        }

        @Override
        public void onAdClosed() {

        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            AdEventLogger.logLoadTime(loadStartTime, loadTimeKey);
            // Late callbacks do nothing once the waterfall has moved on, because it clears this
            // banner's load listener.
            setFailed(true);
            if (loadListener != null) {
                loadListener.onFailed();
            }
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
            AdEventLogger.logAdEvent("banner", "admob", "show");
        }

        @Override
        public void onAdLoaded() {
            AdEventLogger.logLoadTime(loadStartTime, loadTimeKey);
            AdEventLogger.logAdEvent("banner", "admob", "loaded");
            // The listener is told first, so the waterfall has already detached its load listener
            // and attached its click listener before the view is shown.
            setReady(true);
            if (loadListener != null) {
                loadListener.onLoaded();
            }
            try {
                // The container is shared, so this drops any earlier banner or cover view; an
                // exception is caught here so that view errors stay inside the callback.
                container.removeAllViews();
                if (adView != null) {
                    container.addView(adView);
                    if (isFacebookMediated(adView)) {
                        showDelayedPlaceholder();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdOpened() {
            try {
                // A dismiss-after-click count above zero empties the container as soon as the ad
                // opens.
                if (hasClickCount()) {
                    container.removeAllViews();
                }
                // After 1000 ms the click listener is notified only if the reload-after-click
                // count is above zero; the waterfall then restarts from its first level.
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
            } catch (Exception e) {

            }
        }
    }

    public String getPlacementName() {
        return "admob_banner";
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
