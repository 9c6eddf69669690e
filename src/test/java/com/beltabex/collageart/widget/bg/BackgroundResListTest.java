/*
 * Builds BackgroundResList for each tab index and checks item counts and sample items. The second
 * test stores a bg_manager_cache envelope holding online sub-groups and checks how tabs are
 * numbered across those groups.
 */
package com.beltabex.collageart.widget.bg;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.util.Base64;
import app.colors.ColorResource;
import app.config.PreferenceStore;
import background.BackgroundImageRes;
import background.GradientRes;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Unlike the other tests, this runs under the app's own CollageArtApplication.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.beltabex.collageart.Application.CollageArtApplication.class)
public class BackgroundResListTest {
    @Test
    public void eachTabHoldsItsColoursGradientsOrImages() {
        Context ctx = RuntimeEnvironment.getApplication();
        BackgroundResList colours = new BackgroundResList(ctx, 0, null);
        assertEquals(30, colours.getCount());
        // Tab 0 holds 30 colours: white first, then the bg_fresh30 colour.
        assertEquals(Color.WHITE, ((ColorResource) colours.getItem(0)).getColorValue());
        assertEquals(ctx.getColor(res.ResIds.bg_fresh30), ((ColorResource) colours.getItem(1)).getColorValue());
        BackgroundResList gradients = new BackgroundResList(ctx, 1, null);
        assertEquals(22, gradients.getCount());
        // gradient 5 starts from its second colour
        int[] five = ((GradientRes) gradients.getItem(4)).getGradientDrawable().getColors();
        // Gradient 5 is at index 4.
        assertEquals(ctx.getColor(res.ResIds.gradient_5_2), five[0]);
        assertEquals(21, new BackgroundResList(ctx, 2, null).getCount());
        assertEquals(16, new BackgroundResList(ctx, 3, null).getCount());
        // Without an online config, tabs 2, 3 and 4 hold 21, 16 and 6 items.
        assertEquals(6, new BackgroundResList(ctx, 4, null).getCount());
    }

    @Test
    public void onlineTabsAreNumberedAcrossGroupsAsBgManagerShowsThem() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Group 1 has autumn (3) and sea (2), and group 2 has sky (4), so the sub-groups number 3
        // in all across the two groups.
        String groups = "[{\"id\":\"1\",\"conf\":[" + sub("autumn", 3) + "," + sub("sea", 2) + "]},{\"id\":\"2\",\"conf\":[" + sub("sky", 4) + "]}]";
        PreferenceStore.put(ctx, "bg_config", "bg_manager_cache", "{\"status\":200,\"data\":\"xxxxx"
                + Base64.encodeToString(groups.getBytes(), Base64.NO_WRAP) + "\"}");
        // BgManager is created before the list is built.
        BgManager tabs = new BgManager(ctx, 0, null);
        // Tabs 2, 3 and 4 are now autumn, sea and sky in order, so tab 4 is sky with its 4 items.
        BackgroundResList sky = new BackgroundResList(ctx, 4, null);
        assertEquals(4, sky.getCount());
        assertEquals("http://127.0.0.1/sky.zip", ((BackgroundImageRes) sky.getItem(0)).getDownloadUrl());
        assertEquals("g1", tabs.getItem(5).getName());
        // Tab 5 holds 21 items, the count tab 2 had with no online config, and BgManager names tab
        // 5 "g1".
        assertEquals(21, new BackgroundResList(ctx, 5, null).getCount());
    }

    /**
     * Builds one conf entry whose uniqid and material name are both the given name, with a
     * loopback zip URL, n as data_number and a shared thumbs prefix.
     */
    private static String sub(String name, int n) {
        return "{\"uniqid\":\"" + name + "\",\"material\":{\"name\":\"" + name + "\",\"data_zip\":\"http://127.0.0.1/" + name
                + ".zip\",\"data_number\":" + n + ",\"thumbs\":\"http://127.0.0.1/t-\"}}";
    }
}
