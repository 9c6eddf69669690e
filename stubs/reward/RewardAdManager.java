// Stand-in for the ad SDK's rewarded-ad manager, one per placement. No rewarded ad ever fills here,
// so show() grants the reward at once and the caller's flow goes on.
package reward;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class RewardAdManager {

    private static final Map<String, RewardAdManager> instances = new HashMap<>();

    private RewardAdManager() {
    }

    public static synchronized RewardAdManager getInstance(String placement) {
        RewardAdManager manager = instances.get(placement);
        if (manager == null) {
            manager = new RewardAdManager();
            instances.put(placement, manager);
        }
        return manager;
    }

    /** Runs onRewarded on the caller's thread, as no ad has to be watched first. */
    public void show(Activity activity, Runnable onRewarded) {
        onRewarded.run();
    }
}
