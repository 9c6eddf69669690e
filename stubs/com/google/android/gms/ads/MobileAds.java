// Stand-in for Google Mobile Ads (play-services-ads) MobileAds: initialisation only, no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
        Log.d("MobileAds", "initialized (stand-in: no ads are served)");
    }
}
