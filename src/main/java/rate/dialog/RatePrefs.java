/*
 * Stores the rate flow's state in the private SharedPreferences file "rate_prefs": whether the
 * user rated or gave feedback, a share count, a daily show count and the last open time. Tuning
 * values come from Firebase Remote Config. Each writer opens an editor and commits synchronously,
 * and each remote getter falls back to a fixed default when the fetched value cannot be parsed.
 * The log methods send one "app_rate" analytics event, told apart by a "feed" or "rate" parameter.
 */
package rate.dialog;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Random;

import analytics.Analytics;

public abstract class RatePrefs {
    private static String prefsName = "rate_prefs";

    private static String keyRateOrFeedback = "rate_or_feedback";
    private static String keyShareCount = "rate_inshare_count";
    private static String keyDayShowCount = "rate_day_show_count";
    private static String keyLastOpenTime = "rate_last_open_app_time";

    public static int getShareCount(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(keyShareCount, 0);
    }

    public static int getDayShowCount(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(keyDayShowCount, 0);
    }

    public static long getLastOpenTime(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getLong(keyLastOpenTime, 0);
    }

    /**
     * How many counts to skip between shows after the first one; the default of 1 means every
     * second count.
     */
    public static int getRateAgainTimes(Context context) {
        int DEFAULT_REPIAT_TIMES = 1;
        try {
            return Integer.parseInt(FirebaseRemoteConfig.getInstance().getString("rate_again_times"));
        } catch (Exception exception) {

        }
        return DEFAULT_REPIAT_TIMES;
    }

    /**
     * Daily cap on shows, compared against the day show count; the default is 3.
     */
    public static int getDayMaxTimes(Context context) {
        int DEFAULT_MAXTIMES = 3;
        try {
            return Integer.parseInt(FirebaseRemoteConfig.getInstance().getString("rate_day_maxtimes"));
        } catch (Exception exception) {

        }
        return DEFAULT_MAXTIMES;
    }

    /**
     * Share count at which the first show happens; the default is 1.
     */
    public static int getFirstShow(Context context) {
        int DEFAULT_FIRST_SHOW = 1;

        try {
            return Integer.parseInt(FirebaseRemoteConfig.getInstance().getString("rate_first_show"));
        } catch (Exception exception) {

        }
        return DEFAULT_FIRST_SHOW;
    }

    // The remote value is the percentage of users who see the toast.
    public static boolean shouldShowRate4sToast(Context context) {
        boolean bl = false;
        try {
            String s = FirebaseRemoteConfig.getInstance().getString("rate_4s_toast_show");
            if (s.matches("^\\d+$")) {
                int max = Integer.parseInt(s);
                // n is uniform in 1..100, so a value of 25 shows the toast on about a quarter of
                // calls; 0 never shows it and 100 or more always does. A non-numeric value, or
                // digits too large for an int, leave the toast off.
                int n = new Random().nextInt(100) + 1;
                if (n <= max) {
                    bl = true;
                }
            }
        } catch (Exception exception) {

        }
        return bl;
    }

    public static void resetShareCount(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putInt(keyShareCount, 0);
        editor.commit();
    }

    public static void resetDayShowCount(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putInt(keyDayShowCount, 0);
        editor.commit();
    }

    /**
     * Returns true once 24 hours (86,400,000 ms) have passed since the stored time and then saves
     * the current time, so the call itself starts the next period; with no stored time the default
     * of 0 makes the first call true.
     */
    public static boolean isDayElapsed(Context context) {
        long l = RatePrefs.getLastOpenTime(context);
        long l2 = System.currentTimeMillis();
        if (l2 - l >= 86400000) {
            RatePrefs.saveLastOpenTime(context);
            return true;
        }
        return false;
    }

    public static boolean isRateOrFeedback(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(keyRateOrFeedback, false);
    }

    // The remote value is the percentage of users who may be asked to rate.
    public static boolean shouldRate(Context context) {
        boolean bl = true;
        try {
            String s = FirebaseRemoteConfig.getInstance().getString("rate_rate");
            if (s.matches("^\\d+$")) {
                int max = Integer.parseInt(s);
                // A fresh draw on each call, so the same user may pass one check and fail the
                // next; a value of 70 lets about 70% of calls through, while a non-numeric value
                // keeps the default of true.
                int n = new Random().nextInt(100) + 1;
                if (n > max) {
                    bl = false;
                }
            }
        } catch (Exception exception) {

        }
        return bl;
    }

    public static void logFeedback(String feed) {

        HashMap<String, String> hash = new HashMap<>();
        hash.put("feed", feed);

        Analytics.logEvent("app_rate", hash);
    }

    public static void logRate(String rate) {

        HashMap<String, String> hash = new HashMap<>();
        hash.put("rate", rate);

        Analytics.logEvent("app_rate", hash);
    }

    /**
     * Adds one to the stored share count, which RateDialogManager compares against the first-show
     * and interval settings.
     */
    public static void incrementShareCount(Context context) {
        int n = RatePrefs.getShareCount(context);
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putInt(keyShareCount, n + 1);
        editor.commit();
    }

    public static void incrementDayShowCount(Context context) {
        int n = RatePrefs.getDayShowCount(context);
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putInt(keyDayShowCount, n + 1);
        editor.commit();
    }

    public static void saveLastOpenTime(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putLong(keyLastOpenTime, System.currentTimeMillis());
        editor.commit();
    }

    public static void markRateOrFeedback(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(keyRateOrFeedback, true);
        editor.commit();
    }
}
