/*
 * Starts SinglePhotoSelector with a "mode" extra and hands it a fixed content Uri directly through
 * handleSelectedUri. The tests check that modes 1 and 2 open SizeActivity and SnapActivity with
 * the Uri. They also check that mode 4 returns the Uri as an OK result and finishes.
 */
package com.beltabex.collageart.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SinglePhotoSelectorTest {
    private final Uri photo = Uri.parse("content://media/external/images/media/5");

    /**
     * Calling handleSelectedUri skips the system picker, so the test exercises only the routing
     * that follows a pick.
     */
    private SinglePhotoSelector pickWithMode(int mode) {
        Intent intent = new Intent().putExtra("mode", mode);
        SinglePhotoSelector selector = Robolectric.buildActivity(SinglePhotoSelector.class, intent).setup().get();
        selector.handleSelectedUri(photo);
        return selector;
    }

    @Test
    public void modeOneOpensTheSquareEditorAndModeTwoTheSnapEditorWithTheUri() {
        Intent square = shadowOf(pickWithMode(1)).getNextStartedActivity();
        // Mode 1 routes to SizeActivity.
        assertEquals(SizeActivity.class.getName(), square.getComponent().getClassName());
        assertEquals(photo, square.getParcelableExtra("uri"));
        Intent snap = shadowOf(pickWithMode(2)).getNextStartedActivity();
        // Mode 2 routes to SnapActivity. Each case builds its own selector, so the two started
        // intents do not mix.
        assertEquals(SnapActivity.class.getName(), snap.getComponent().getClassName());
        assertEquals(photo, snap.getParcelableExtra("uri"));
    }

    @Test
    public void blurModesReturnTheUriToTheCaller() {
        SinglePhotoSelector selector = pickWithMode(4);
        ShadowActivity shadow = shadowOf(selector);
        // Mode 4 starts no editor. It sets RESULT_OK with the Uri under "uri" and finishes.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(photo, shadow.getResultIntent().getParcelableExtra("uri"));
        assertEquals(true, selector.isFinishing());
    }
}
