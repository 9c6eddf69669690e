/*
 * Partially implements e_2. Initialising and format loading go straight to the delegate a, which
 * must be set before those calls because the constructor leaves it null. d looks the ad up in map
 * b by placement ID. If nothing is found it passes an error from b_2.f to the c_2 given to the
 * constructor. Otherwise it records the ad in c and hands a show runnable to k_2.a.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;

import ads.AdObject;
import loading.AdAdapterDelegate;
import loading.LoadListener;

import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

abstract public class j_2 implements e_2 {

    protected AdAdapterDelegate a;
    /**
     * Keyed by placement ID; the concurrent map lets lookups run while other threads change
     * entries.
     */
    protected Map<String, AdObject> b = new ConcurrentHashMap<>();
    protected c_2 d;
    /**
     * The last ad passed to show by d.
     */
    protected AdObject c;

    public j_2(c_2 d) {
        this.d = d;
    }

    @Override
    public void a(Context context, boolean adBreakRewardsOptorSet, LoadListener loadListener) {
        a.initialize(context, adBreakRewardsOptorSet, loadListener);
    }

    @Override
    public void b(Context context, String adUnitId, UnityAdFormat adFormat, LoadListener listener) {
        a.loadAdForFormat(context, adUnitId, adFormat, listener);
    }

    @Override
    public void d(Activity activity, String adUnitId, String placementId) {
        AdObject ad = b.get(placementId);
        if (ad == null) {
            d.handleError(b_2.f(placementId, adUnitId, "Could not find ad for placement '" + placementId + "'."));
        } else {
            c = ad;
            // run() shows the ad found for this placement, whatever c holds when it executes.
            k_2.a(new Runnable() {
                @Override
                public void run() {
                    ad.show(activity);
                }
            });
        }
    }

}
