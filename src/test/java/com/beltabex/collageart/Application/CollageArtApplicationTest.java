package com.beltabex.collageart.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import analytics.AnalyticsClient;
import app.ads.AssetConfigLoader;
import app.config.MaterialServer;
import app.config.PreferenceStore;
import com.beltabex.collageart.levelpart.AdLevelConfig;
import com.bumptech.glide.request.target.ViewTarget;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.instatextview.textview.InstaTextView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = CollageArtApplicationTest.App.class)
public class CollageArtApplicationTest {
    /**
     * The manifest's Application as a new process starts it: no Glide request made yet (the tests
     * share one JVM), and the materials server set to a closed loopback port.
     */
    public static class App extends CollageArtApplication {
        @Override
        public void onCreate() {
            ReflectionHelpers.setStaticField(ViewTarget.class, "isTagUsedAtLeastOnce", false);
            getSharedPreferences(MaterialServer.PREFS, MODE_PRIVATE).edit()
                    .putString(MaterialServer.KEY, "http://127.0.0.1:9").commit();
            super.onCreate();
        }
    }

    @Test
    public void everyStartStepRuns() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(CollageArtApplication.lowMemoryDevice || CollageArtApplication.midMemoryDevice
                || CollageArtApplication.highMemoryDevice);
        assertNotNull(PreferenceStore.get(context, "app_initialize_config", "version_code_number"));
        assertEquals(15, InstaTextView.getTfList().size());
        assertSame(context, AnalyticsClient.getContext());
        // the background fetch failed (closed port), so no fetch time is recorded and the next
        // start tries again
        assertNull(PreferenceStore.get(context, "rec_apps_onbg", "last_time_dy"));
        assertEquals(13, AssetConfigLoader.getInstance().getVersion());
        for (int i = 0; i < 200 && AssetConfigLoader.getInstance().getContent() == null; i++) {
            Thread.sleep(10);
        }
        assertNotNull(AdLevelConfig.load(context, "editor_banner").pickLevels());
        // the app-open manager hears the process start through ProcessLifecycleOwner, which the
        // manifest's provider starts on a device
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Robolectric.buildActivity(Activity.class).setup();
        assertEquals(2, ShadowLog.getLogsForTag("AppOpenAdManager").size());
    }
}
