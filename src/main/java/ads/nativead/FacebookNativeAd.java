/*
 * Provider for the "facebook" factory type. It stores its context, unit ID, container and
 * listeners, but its load() and destroy() have empty bodies, so it requests no ad and makes no
 * listener callback of its own. Only getTimeoutSeconds does work, reading config for the
 * "fb_native" placement.
 */
package ads.nativead;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.beltabex.collageart.levelpart.AdConfigReader;

public
class FacebookNativeAd extends NativeAdProvider {

    private Context context;
    private String adUnitId;
    private ViewGroup container;
    String loadTimeKey = "native_loadtime";

    public FacebookNativeAd(Context context, String adUnitId, ViewGroup container) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.container = container;
        setEnabled(isAdEnabled());
    }

    @Override
    public void
    destroy() {
    }

    @Override
    protected int
    getTimeoutSeconds() {
        // If startTimeout is called on this provider, the base class still reports onAdFailed
        // after this many seconds.
        int timeOut = AdConfigReader.getOvertimes(context, getPlacementName());
        Log.d("partfbnative", "getTimeOutTime: " + timeOut);
        return timeOut;
    }

    @Override
    public void
    load() {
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
        return "fb_native";
    }


}
