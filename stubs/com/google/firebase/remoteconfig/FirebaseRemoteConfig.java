// Stand-in for Firebase Remote Config. Nothing is fetched and no defaults are set, so every key
// answers the static default "" (as an unset key does in Firebase), and the callers' own defaults
// apply.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfig {

    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public String getString(String key) {
        return DEFAULT_VALUE_FOR_STRING;
    }
}
