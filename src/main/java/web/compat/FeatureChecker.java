/*
 * Forwards a feature name to WebViewFeature.isSupported and returns its answer.
 */
package web.compat;

import webinternal.WebViewFeature;

public abstract
class FeatureChecker {

    public static boolean
    isFeatureSupported(String feature) {
        return WebViewFeature.isSupported(feature);
    }

}
