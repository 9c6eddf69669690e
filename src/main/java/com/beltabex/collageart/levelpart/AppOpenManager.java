/*
 * Shows an app-open ad whenever the whole app returns to the foreground. It tracks the latest
 * started or resumed activity through activity callbacks. On the process-wide ON_START, it hands
 * that activity to the shared AppOpenAdManager held in CollageArtApplication.billingHelper, which
 * the constructor creates and starts loading.
 */
package com.beltabex.collageart.levelpart;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.beltabex.collageart.Application.CollageArtApplication;

import appopen.AppOpenAdManager;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private final Application application;
    // 保存当前的Activity。
    private Activity currentActivity;

    public AppOpenManager(Application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // The manager must exist before the process ON_START arrives, because onStart reads it
        // directly.
        CollageArtApplication.billingHelper = new AppOpenAdManager("base_appopenad", application);
        CollageArtApplication.billingHelper.loadAd();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    
    @Override
    public void onActivityDestroyed(Activity activity) {
        // Destroying any activity clears the reference, so onStart can hand over null.
        this.currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    /**
     * ProcessLifecycleOwner sends ON_START when the app's first activity starts, not for each
     * activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        CollageArtApplication.billingHelper.setActivity(currentActivity);
        CollageArtApplication.billingHelper.showAdIfAvailable();
    }
}
