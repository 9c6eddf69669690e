/*
 * Runs one pixel of r 150, g 110, b 90 through each filter type and checks which way each filter
 * moves it: to grey, warmer, cooler, brighter, darker, or to more or less spread between channels.
 * Exact values are checked only for no filter and invert.
 */
package effect;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.instafilter.filter.gpu.GPUFilterType;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class)
public class EffectHelperTest {
    // a dull orange-ish pixel: r 150, g 110, b 90
    private static final int IN = Color.rgb(150, 110, 90);

    /**
     * Wraps the pixel in a 1 × 1 bitmap, filters it, and returns the result's red, green and blue.
     */
    private int[] out(GPUFilterType t) {
        int c = EffectHelper.filter(Bitmap.createBitmap(new int[] { IN }, 1, 1, Bitmap.Config.ARGB_8888), t).getPixel(0, 0);
        return new int[] { Color.red(c), Color.green(c), Color.blue(c) };
    }

    private static int sum(int[] c) {
        return c[0] + c[1] + c[2];
    }

    /**
     * Spread is the highest channel minus the lowest. For the input it is 150 − 90 = 60, and the
     * input's sum is 350.
     */
    private static int spread(int[] c) {
        return Math.max(c[0], Math.max(c[1], c[2])) - Math.min(c[0], Math.min(c[1], c[2]));
    }

    @Test
    public void eachFilterChangesThePixelAsItsNameSays() {
        int[] in = { 150, 110, 90 };
        int[] c = out(GPUFilterType.NOFILTER);
        assertTrue(c[0] == 150 && c[1] == 110 && c[2] == 90);
        c = out(GPUFilterType.MONO);
        assertTrue(c[0] == c[1] && c[1] == c[2]);
        c = out(GPUFilterType.SEPIA);
        assertTrue(c[0] > c[1] && c[1] > c[2] && spread(c) != spread(in));
        c = out(GPUFilterType.INVERT);
        // Invert takes each channel from 255: 255 − 150 = 105, 255 − 110 = 145 and 255 − 90 = 165.
        assertTrue(c[0] == 105 && c[1] == 145 && c[2] == 165);
        c = out(GPUFilterType.WARM);
        assertTrue(c[0] > 150 && c[2] < 90);
        c = out(GPUFilterType.COOL);
        assertTrue(c[0] < 150 && c[2] > 90);
        assertTrue(spread(out(GPUFilterType.VIVID)) > spread(in));
        assertTrue(spread(out(GPUFilterType.FADE)) < spread(in));
        assertTrue(sum(out(GPUFilterType.BRIGHT)) > sum(in));
        assertTrue(sum(out(GPUFilterType.SCENE_F_DARKEN)) < sum(in));
        c = out(GPUFilterType.SCENE_F_CLOUDY);
        assertTrue(c[0] > 150 && c[2] < 90);
        assertTrue(sum(out(GPUFilterType.SCENE_F_BACKLIT)) > sum(in));
        assertTrue(spread(out(GPUFilterType.SCENE_F_FLASH)) < spread(in));
        assertTrue(spread(out(GPUFilterType.SCENE_F_LANDSCAPE)) > spread(in));
        assertTrue(sum(out(GPUFilterType.SCENE_F_NIGHT)) > sum(out(GPUFilterType.SCENE_F_BACKLIT)));
        c = out(GPUFilterType.SCENE_F_SUNSET);
        // Sunset must widen the red-to-blue gap beyond cloudy's. Cloudy is filtered twice here,
        // once for each channel read.
        assertTrue(c[0] > 150 && c[2] < 90 && c[0] - c[2] > out(GPUFilterType.SCENE_F_CLOUDY)[0] - out(GPUFilterType.SCENE_F_CLOUDY)[2]);
        assertTrue(spread(out(GPUFilterType.SCENE_F_FOOD)) > spread(in));
        c = out(GPUFilterType.SCENE_F_SANDSNOW);
        // Cross-multiplied to avoid division: blue over red must exceed the input's 90 / 150 =
        // 0.6.
        assertTrue(sum(c) > sum(in) && c[2] * 150 > c[0] * 90);
        c = out(GPUFilterType.SCENE_F_FLUORESCENT);
        assertTrue(c[1] < 110 && c[0] > 150);
    }
}
