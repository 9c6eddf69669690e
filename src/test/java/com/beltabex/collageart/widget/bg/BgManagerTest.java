/*
 * Checks how BgManager builds its tabs. With nothing cached it has five. Once a cached server
 * response listing groups of subgroups is stored, it has eight, and the subgroup tabs come before
 * item 5.
 */
package com.beltabex.collageart.widget.bg;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.Base64;
import app.config.PreferenceStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.sysresource.resource.WBRes;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BgManagerTest {
    @Test
    public void tabsAreColourGradientOneTabPerOnlineSubgroupThenTheThreeBundles() {
        Context ctx = RuntimeEnvironment.getApplication();
        assertEquals(5, new BgManager(ctx, 0, null).getCount());
        String groups = "[{\"id\":\"1\",\"name\":\"a\",\"conf\":[" + sub("autumn") + "," + sub("sea") + "]},"
                + "{\"id\":\"2\",\"name\":\"b\",\"conf\":[" + sub("sky") + "]}]";
        // The data field is five filler characters followed by the groups JSON in Base64, without
        // line breaks.
        String data = "xxxxx" + Base64.encodeToString(groups.getBytes(), Base64.NO_WRAP);
        PreferenceStore.put(ctx, "bg_config", "bg_manager_cache", "{\"status\":200,\"data\":\"" + data + "\"}");
        BgManager manager = new BgManager(ctx, 0, null);
        // The three subgroups across both groups (autumn, sea, sky) add three tabs, so 5 + 3 = 8,
        // and sky, the last of them, sits at index 4.
        assertEquals(8, manager.getCount());
        assertEquals("color", manager.getItem(0).getName());
        assertEquals(WBRes.LocationType.ONLINE, manager.getItem(4).getIconType());
        assertEquals("http://127.0.0.1/sky.png", manager.getItem(4).getIconFileName());
        assertEquals("g1", manager.getItem(5).getName());
        assertEquals(1, BgManager.getSortCount(7));
    }

    /**
     * Builds one subgroup entry whose uniqid, name, loopback icon URL and zip URL all come from
     * the given name.
     */
    private static String sub(String name) {
        return "{\"uniqid\":\"" + name + "\",\"material\":{\"name\":\"" + name + "\",\"icon\":\"http://127.0.0.1/" + name
                + ".png\",\"data_zip\":\"http://127.0.0.1/" + name + ".zip\",\"data_number\":3,\"thumbs\":\"http://127.0.0.1/t-\"}}";
    }
}
