/*
 * Checks that TextDrawer.getTextBounds follows setText. A longer line widens the bounds at the
 * same height. A second identical line doubles the height while the width stays that of one line.
 */
package org.obvivex.systext.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextDrawerTest {
    @Test
    public void boundsFollowTheText() {
        TextDrawer drawer = new TextDrawer(RuntimeEnvironment.getApplication(), "Hi");
        Rect shortText = drawer.getTextBounds();
        drawer.setText("Hello there");
        Rect longText = drawer.getTextBounds();
        assertTrue(longText.width() > shortText.width());
        assertEquals(shortText.height(), longText.height());

        drawer.setText("Hello there\nHello there");
        // The last argument allows 1 pixel of rounding in the doubled height.
        assertEquals(2 * longText.height(), drawer.getTextBounds().height(), 1);
        assertEquals(longText.width(), drawer.getTextBounds().width());
    }
}
