/*
 * Decides whether to open the like/rate flow and opens LikeDialog on the given Activity. The
 * checks run in order: whether the user already rated or gave feedback, the remote percentage
 * gate, the daily show limit, and then the share-count interval.
 */
package rate.dialog;

import android.app.Activity;
import android.content.Context;

public abstract class RateDialogManager {

    // True at the first-show count and then every (interval + 1) counts after it.
    private static boolean isShowIntervalReached(int count, int first, int interval) {
        // With first = 1 and interval = 1, counts 1, 3 and 5 pass: for 3, (3 - 1) % 2 == 0. Counts
        // below first never pass.
        if (count == first) {
            return true;
        }
        if (count > first) {
            return (count - first) % (interval + 1) == 0;
        }
        return false;
    }

    private static void showDialog(Context context) {

        if (RateDialogManager.shouldShowRateDialog(context)) {
            // The show event is logged before the Activity check, so it is recorded even when a
            // finishing Activity prevents display; the day count rises only when the dialog is
            // shown.
            RatePrefs.logRate("show");
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                new LikeDialog(context, true).show();
                RatePrefs.incrementDayShowCount(context);
            }
        }
    }

    public static void showRateDialog(Activity activity) {

        showDialog(activity);
    }

    public static boolean shouldShowRateDialog(Context context) {

        if (RatePrefs.isRateOrFeedback(context)) {
            return false;
        }
        if (!RatePrefs.shouldRate(context)) {
            return false;
        }
        int rate_day_maxtimes = RatePrefs.getDayMaxTimes(context);
        if (RatePrefs.getDayShowCount(context) >= rate_day_maxtimes) {
            return false;
        }

        int rate_first_show = RatePrefs.getFirstShow(context);

        int rate_again_times = RatePrefs.getRateAgainTimes(context);

        if (!RateDialogManager.isShowIntervalReached(RatePrefs.getShareCount(context), rate_first_show, rate_again_times)) {
            return false;
        }

        return true;
    }
}
