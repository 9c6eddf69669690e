/*
 * Blurs a single white pixel at x 20 in a 41x1 black row. The checks are that light reaches x 31
 * but not x 32, that the centre loses brightness, and that radius 0 gives back a bitmap equal to
 * the source.
 */
package blur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class)
public class BlurProcessorTest {
    @Test
    public void aPixelSpreadsExactlyRadiusPixels() {
        // radius 11 is what the square editor's default slider value (20 of 100, times 55) asks for
        int radius = 11;
        // 41 pixels leave room for 20 ± 11 inside the row.
        Bitmap src = Bitmap.createBitmap(41, 1, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.BLACK);
        src.setPixel(20, 0, Color.WHITE);
        Bitmap out = BlurProcessor.blur(src, radius, false);
        assertTrue(Color.red(out.getPixel(20 + radius, 0)) > 0);
        // x 32 is one past the radius, so it must stay fully black.
        assertEquals(0, Color.red(out.getPixel(20 + radius + 1, 0)));
        // The white pixel's brightness is shared out over its neighbours, so the centre drops
        // below 255.
        assertTrue(Color.red(out.getPixel(20, 0)) < 255);
        // radius 0 leaves the bitmap as it is
        assertEquals(src, BlurProcessor.blur(src, 0, false));
    }
}
