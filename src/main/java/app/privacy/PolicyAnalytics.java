/*
 * Holds the policy version and address as mutable static strings. reportPolicy logs a "policypop"
 * event whose single "policy" parameter carries showFlag.
 */
package app.privacy;

import java.util.HashMap;
import java.util.Map;

import analytics.Analytics;

public abstract class PolicyAnalytics {

    public static String policyVersion = "";
    public static String policyUrl = "";

    public static void reportPolicy(String showFlag) {
        Map<String, String> params = new HashMap<>();
        params.put("policy", showFlag);
        Analytics.logEvent("policypop", params);
    }

}
