/*
 * Sets up process-wide state at start-up: memory-class flags, the list of typefaces for text
 * views, and SDKs for analytics, stickers, backgrounds and ads. It also holds static helpers that
 * activities share, chiefly one cached bitmap used to pass edited pictures between screens.
 * Start-up runs inside one outer try, so an exception in an unguarded step skips every step after
 * it. The optional SDK steps each have their own try, so a failure in one of them does not stop
 * the rest.
 */
package com.beltabex.collageart.Application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.os.StrictMode;
import android.view.WindowManager;

import com.bumptech.glide.request.target.ViewTarget;

import app.ads.AssetConfigLoader;
import app.config.VersionRecorder;
import sticker.StickerSdk;

import com.beltabex.collageart.levelpart.AppOpenManager;
import com.beltabex.collageart.widget.bg.BgManager;
import com.google.android.gms.ads.MobileAds;

import java.util.LinkedList;

import sdk.SdkInitializer;

import appopen.AppOpenAdManager;

import appres.ResIds;
import appres.ViewIds;

import adunit.InterstitialManager;

import analytics.AnalyticsClient;

import font.FontManager;
import org.obvivex.instatextview.textview.InstaTextView;

public class CollageArtApplication extends Application {
    /**
     * Set in onCreate and null before then; tintBitmap reads resources through it.
     */
    static Context appContext;
    public static InterstitialManager analyticsTracker;
    public static AppOpenAdManager billingHelper;
    private static Bitmap cachedBitmap;
    public static boolean highMemoryDevice = false;
    public static boolean lowMemoryDevice = false;
    private static AppOpenManager appOpenManager = null;
    public static boolean midMemoryDevice = false;
    int memoryClassMb;
    private WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

    public static Context getAppContext() {
        return appContext;
    }

    public static Bitmap tintBitmap(Bitmap bitmap) {
        // Null or recycled input gives null.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        if (bitmap.isRecycled()) {
            return null;
        }
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        // SRC_IN keeps the alpha of the drawn pixels and replaces their colour with the tint
        // colour, so the result is a one-colour silhouette of the input.
        canvas.drawColor(getAppContext().getResources().getColor(ResIds.tintColor), PorterDuff.Mode.SRC_IN);
        // The input is recycled, so callers must use only the returned copy afterwards.
        bitmap.recycle();
        return createBitmap;
    }

    public static Bitmap getCachedBitmap() {
        return cachedBitmap;
    }

    public static void setCachedBitmap(Bitmap bitmap) {
        Bitmap bitmap2;
        // Passing null recycles and drops the cached bitmap. Passing a new bitmap only replaces
        // the reference, so whoever set the old one still owns it.
        if (bitmap == null && (bitmap2 = cachedBitmap) != null) {
            if (!bitmap2.isRecycled()) {
                cachedBitmap.recycle();
            }
            cachedBitmap = null;
        }
        cachedBitmap = bitmap;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            appContext = getApplicationContext();
            // Glide stores its request on views under this tag id, so it is set at start-up before
            // any image is loaded.
            ViewTarget.setTagId(ViewIds.tagId);
            ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService("activity");
            this.memoryClassMb = activityManager.getMemoryClass();
            // The memory class in megabytes sorts the device: 32 or less is low, 33 to 63 is mid,
            // and 64 or more is high. For 48, only midMemoryDevice becomes true.
            // CropActivity.getMaxSize reads these flags.
            lowMemoryDevice = activityManager.getMemoryClass() <= 32;
            if (activityManager.getMemoryClass() > 32 && activityManager.getMemoryClass() < 64) {
                midMemoryDevice = true;
            }
            highMemoryDevice = activityManager.getMemoryClass() >= 64;
            try {
                VersionRecorder.recordVersionCode(this);
            } catch (Exception unused) {
            }
            LinkedList linkedList = new LinkedList();
            FontManager itemLoader = new FontManager(this);
            int count = itemLoader.getCount();
            // Typefaces are added in the font manager's index order, so positions in the text
            // view's font list match the manager's indices.
            for (int i = 0; i < count; i++) {
                linkedList.add(itemLoader.getRes(i).getTypeface(getApplicationContext()));
            }
            InstaTextView.setTfList(linkedList);
            // The policy is applied before detection is enabled, so file URI exposure is not checked.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
            try {
                AnalyticsClient.Builder builder2 = new AnalyticsClient.Builder();
                builder2.setDebugEnabled(true).init(this, "YOUR_ANALYTICS_API_KEY");
            } catch (Exception unused2) {
            }
            try {
                SdkInitializer.getInstance().init(getApplicationContext());
            } catch (Exception unused3) {
            }
            try {
                // Catching Throwable also absorbs errors such as missing classes, so a failure in
                // the sticker SDK never ends start-up.
                StickerSdk.init(this, "CollageArt");
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable th) {
                th.printStackTrace();
            }
            try {
                BgManager.refreshFromServer(this);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // The ads SDK and the asset ad config have no guard of their own; a failure here skips
            // creating the app open manager.
            MobileAds.initialize(this);
            AssetConfigLoader.getInstance().loadFromAssets(getApplicationContext(), "ad_json_local.json");
            AssetConfigLoader.getInstance().setVersion(13);
            // Kept in a static field, the manager lives as long as the process.
            appOpenManager = new AppOpenManager(this);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }
}
