// Stand-in for the ad SDK's app-open ad manager. It contacts no network, so no ad ever loads
// (no fill) and showAdIfAvailable shows nothing; as in the SDK, it then asks for a new ad.
package appopen;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

public class AppOpenAdManager {

    private final String placement;
    private Activity activity;

    public AppOpenAdManager(String placement, Application application) {
        this.placement = placement;
    }

    public void loadAd() {
        Log.d("AppOpenAdManager", placement + ": no fill");
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void showAdIfAvailable() {
        loadAd();
    }
}
