/*
 * Copies each map entry into a Bundle as a string and logs that bundle under the event name
 * through Firebase Analytics, using the context that AnalyticsClient supplies.
 */
package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/**
 * Logs an app event with string parameters to Firebase Analytics.
 */
public abstract class Analytics {

    public static void logEvent(String eventName, Map<String, String> params) {
        Bundle bundle = new Bundle();
        // An empty map logs the event with an empty bundle.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        FirebaseAnalytics.getInstance(AnalyticsClient.getContext()).logEvent(eventName, bundle);
    }
}
