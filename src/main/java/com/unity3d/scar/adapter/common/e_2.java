/*
 * Declares six adapter operations. a initialises with a load listener, b loads an ad unit for a
 * format, and d shows by ad unit and placement. c, e and f each take a placement and a callback
 * object; e also takes a layout and a width and height.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import ads.AdPlacement;
import loading.LoadListener;

import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

public interface e_2 {

    void a(Context context, boolean adBreakRewardsOptorSet, LoadListener loadListener);

    void b(Context context, String adUnitId, UnityAdFormat adFormat, LoadListener listener);

    void c(Context context, AdPlacement adPlacement, g_2 adLoadCallback);

    void d(Activity activity, String adUnitId, String placementId);

    void e(Context context, RelativeLayout rootLayout, AdPlacement adPlacement, int width, int height, f_2 bannerCallback);

    void f(Context context, AdPlacement adPlacement, h_2 callback);

}
