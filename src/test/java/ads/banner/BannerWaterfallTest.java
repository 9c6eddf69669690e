/*
 * Feeds a banner waterfall config straight into AssetConfigLoader, builds a BannerWaterfall on a
 * Robolectric activity and reads its private current field. Each test checks which level's banner
 * is current after a no-fill answer or after a level that never answers runs out of time.
 */
package ads.banner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import app.ads.AssetConfigLoader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The stand-in SDKs report no fill; the Facebook level never answers, so only its timeout ends it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BannerWaterfallTest {

    /**
     * Sets up one group with rate 1 holding the two given "network,unit" levels. The fb_banner
     * overtime of "1" is what the 1500 ms sleep in timeoutMovesToTheNextLevel has to outlast.
     */
    private BannerWaterfall start(String level1, String level2) {
        // group2 is counted but missing: the bad group must not stop the good one
        ReflectionHelpers.setField(AssetConfigLoader.getInstance(), "content",
                "{\"overtimes\":{\"fb_banner\":\"1\"},\"test_banner\":{\"group_count\":\"2\",\"group1\":"
                + "{\"group_rate\":\"1\",\"level_count\":\"2\",\"level1\":\"" + level1 + "\",\"level2\":\"" + level2 + "\"}}}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerWaterfall waterfall = new BannerWaterfall("test_banner", activity, new FrameLayout(activity));
        waterfall.loadNext();
        // Idling runs the callbacks posted by the first load, so a level that reported no fill has
        // already been passed before current is read.
        shadowOf(Looper.getMainLooper()).idle();
        return waterfall;
    }

    @Test
    public void failedLoadMovesToTheNextLevel() {
        BannerWaterfall waterfall = start("admob,unit1", "applovin,unit2");
        // AdMob at level1 reports no fill, so level2's AppLovin banner becomes current.
        assertTrue(ReflectionHelpers.getField(waterfall, "current") instanceof AppLovinBanner);
    }

    @Test
    public void timeoutMovesToTheNextLevel() throws Exception {
        BannerWaterfall waterfall = start("facebook,unit1", "admob,unit2");
        // Before the overtime has passed, the silent Facebook level is still current.
        assertTrue(ReflectionHelpers.getField(waterfall, "current") instanceof FacebookBanner);
        // Real time is slept here, then idle runs whatever has come due. After that, level2's
        // AdMob banner has taken over.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ReflectionHelpers.getField(waterfall, "current") instanceof AdMobBanner);
    }
}
