// Stand-in for the AI-effects library's Flurry event helper: one event with one key/value
// parameter, passed on to the app's analytics.Analytics.
package com.effect.ai.utis;

import java.util.HashMap;
import java.util.Map;

import analytics.Analytics;

public class FlurryEventUtils {

    private FlurryEventUtils() {
    }

    public static void sendFlurryEvent(String event, String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        Analytics.logEvent(event, params);
    }
}
