/*
 * Loads one AdMob native ad into a container supplied by the caller and reports load, failure,
 * impression and click events. load() builds an AdLoader with two parts: a native-ad callback that
 * renders the ad through populateAdView into an inflated NativeAdView, and an AdListener that
 * handles failures and clicks. The rendered view replaces everything in the container. The request
 * itself is posted to the main looper, which also sets loadStartTime, and both load and failure
 * log time measured from it. When the response's mediation adapter name matches one of two listed
 * names, a cover layout is laid over the ad and hidden after a configured number of seconds.
 */
package ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import com.beltabex.collageart.levelpart.AdConfigReader;
import com.beltabex.collageart.levelpart.AdEventLogger;

import adresources.LayoutIds;
import adresources.ViewIds;

public
class AdmobNativeAd extends NativeAdProvider {

    /**
     * The ad currently shown. A newly loaded ad destroys the previous one before taking its place,
     * and destroy() releases it and sets the field to null.
     */
    private NativeAd nativeAd;
    private Context context;
    private String adUnitId;
    private ViewGroup container;
    /**
     * Set just before loadAd() in the posted request. Both the loaded and the failed callbacks log
     * elapsed time from it under loadTimeKey.
     */
    long loadStartTime;
    String loadTimeKey = "native_loadtime";
    /**
     * Overwritten by isFacebookMediation for each loaded ad. It stays empty until the first ad
     * arrives and may become null if the response carries no adapter class name.
     */
    String mediationAdapterName = "";

    public AdmobNativeAd(Context context, String adUnitId, ViewGroup container) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.container = container;
        // isAdEnabled() returns true here, so load() skips the request only if a caller later
        // disables the provider.
        setEnabled(isAdEnabled());
    }

    private void
    showCoverView() {
        // Delay in seconds from the native ad config, multiplied by 1000 below. A value of 3 keeps
        // the cover visible for 3000 ms.
        int showSeconds = AdConfigReader.getNativeAdConfig("admobzj_coverview_delay_time");

        // Inflated without a parent and added after the ad view, so it sits on top of the ad. When
        // the delay ends it is set to GONE, not removed.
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
    isFacebookMediation(NativeAd nativeAd) {
        // Stores the adapter class name in mediationAdapterName as a side effect. A null name
        // yields false.
        mediationAdapterName = nativeAd.getResponseInfo().getMediationAdapterClassName();
        if (mediationAdapterName != null) {
            if ("FacebookMediationAdapter".equals(mediationAdapterName) || "FacebookAdapter".equals(mediationAdapterName)) {
                return true;
            }
        }
        return false;
    }

    private void
    populateAdView(NativeAd nativeAd, NativeAdView adView) {
        // Each asset view is registered on the NativeAdView before setNativeAd so the SDK can
        // attach the ad's assets and click handling to it. The IDs come from the admobNativeAdView
        // layout inflated in load().
        adView.setMediaView((MediaView) adView.findViewById(ViewIds.adMedia));
        adView.setHeadlineView(adView.findViewById(ViewIds.adHeadline));
        adView.setBodyView(adView.findViewById(ViewIds.adBody));
        adView.setCallToActionView(adView.findViewById(ViewIds.adCallToAction));
        adView.setIconView(adView.findViewById(ViewIds.adIcon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Body and call to action are optional assets. When absent, their views become INVISIBLE
        // and keep their layout space, whereas a missing icon below uses GONE and collapses its
        // space.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Called last, after every asset view is filled, to bind the ad object to this view.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void
    destroy() {
        // A second call finds nativeAd null and does nothing.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    protected int
    getTimeoutSeconds() {
        // Seconds before the base class timeout fires for the "admob_native" placement.
        // startTimeout multiplies this value by 1000.
        int timeOut = AdConfigReader.getOvertimes(context, getPlacementName());
        Log.d("partadmobnative", "getTimeOutTime: " + timeOut);
        return timeOut;
    }

    @Override
    public void
    load() {
        // A disabled provider neither requests an ad nor calls either listener.
        if (!isEnabled())
            return;

        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void
            onNativeAdLoaded(NativeAd nativeAd) {
                AdEventLogger.logLoadTime(loadStartTime, loadTimeKey);
                // The previous ad is destroyed first. The field is reassigned only after the
                // listener has been told, so onAdLoaded runs before the new view is in the
                // container.
                if (AdmobNativeAd.this.nativeAd != null)
                    AdmobNativeAd.this.nativeAd.destroy();
                Log.d("partadmobnative", "intad_part_admob: loaded");
                AdEventLogger.logAdEvent("native", "admob", "loaded");
                setLoaded(true);
                if (listener != null)
                    listener.onAdLoaded();
                AdmobNativeAd.this.nativeAd = nativeAd;
                NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(LayoutIds.admobNativeAdView, null);
                populateAdView(nativeAd, adView);
                // Clears any earlier ad or cover view, so the container holds only this ad view
                // plus a cover view if one is added below.
                container.removeAllViews();
                container.addView(adView);
                if (isFacebookMediation(nativeAd))
                    showCoverView();
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void
            onAdClicked() {
                super.onAdClicked();
                Log.d("partadmobnative", "onAdClicked: ");
                // Removal on click and the later refresh are each switched on by a positive config
                // value for this placement. The refresh callback runs 1000 ms after the click, and
                // only if a click listener is set.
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
            onAdClosed() {
                super.onAdClosed();
                Log.d("partadmobnative", "onAdClosed: ");
            }

            @Override
            public void
            onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d("partadmobnative", "intad_part_admob: loadError:" + loadAdError.getMessage());
                setFailed(true);
                // Failure records its load time under the same key as success, so the metric
                // covers both outcomes.
                AdEventLogger.logLoadTime(loadStartTime, loadTimeKey);
                if (listener != null)
                    listener.onAdFailed();
            }

            @Override
            public void
            onAdImpression() {
                super.onAdImpression();
                Log.d("partadmobnative", "onAdImpression: ");
                AdEventLogger.logAdEvent("native", "admob", "show");
            }

            @Override
            public void
            onAdOpened() {
                super.onAdOpened();
                Log.d("partadmobnative", "onAdOpened: ");
            }
        });

        final AdLoader adLoader = builder.build();
        // The AdLoader is built on the calling thread, but the request is posted to the main
        // looper, so loadStartTime is set and loadAd runs there.
        Handler adHandler = new Handler(Looper.getMainLooper());
        adHandler.post(new Runnable() {
            @Override
            public void
            run() {
                Log.d("partadmobnative", "intad_part_admob: request");
                AdEventLogger.logAdEvent("native", "admob", "request");
                loadStartTime = System.currentTimeMillis();
                adLoader.loadAd(new AdRequest.Builder().build());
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

    /**
     * Returns true here. Its result is passed to setEnabled in the constructor, so overriding it
     * gates load().
     */
    public boolean
    isAdEnabled() {
        return true;
    }

    public String
    getPlacementName() {
        // Placement key used for every config lookup here: timeout, removal on click and refresh
        // on click.
        return "admob_native";
    }

    protected boolean
    isRemoveOnClick() {
        return AdConfigReader.getDismissAfterClick(context, getPlacementName()) > 0;
    }

    protected boolean
    isRefreshOnClick() {
        return AdConfigReader.getReloadAfterClick(context, getPlacementName()) > 0;
    }
}
