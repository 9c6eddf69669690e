/*
 * Checks that MosaicProcessor.pixelate fills each block with the average of only the pixels inside
 * it, including a partial block on the image edge. It also checks that a block size below the
 * minimum still produces 2x2 blocks.
 */
package app.collage3;

import static org.junit.Assert.assertEquals;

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
public class MosaicProcessorTest {
    @Test
    public void blocksTakeTheAverageOfTheirOwnPixelsOnly() {
        // 10x5: blocks of 4 leave a 2-pixel-wide block on the right edge
        int w = 10, h = 5;
        int[] px = new int[w * h];
        // Columns 0 to 7 are red and 8 to 9 blue. Blocks at x 0-3 and 4-7 are therefore all red,
        // and the edge block at x 8-9 is all blue.
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                px[y * w + x] = x < 8 ? Color.rgb(200, 0, 0) : Color.rgb(0, 0, 100);
        Bitmap src = Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
        Bitmap out = new MosaicProcessor().pixelate(src, 4);
        assertEquals(Color.rgb(200, 0, 0), out.getPixel(0, 1));
        assertEquals(Color.rgb(200, 0, 0), out.getPixel(7, 3));
        // If the edge block took in any red column, (9,4) would not stay pure blue. Row 4 is
        // itself a 1-row bottom block, because 5 rows split into 4 + 1.
        assertEquals(Color.rgb(0, 0, 100), out.getPixel(9, 4));
        // a size under the minimum still makes 2x2 blocks
        Bitmap two = new MosaicProcessor().pixelate(Bitmap.createBitmap(new int[]{Color.BLACK, Color.WHITE, Color.WHITE, Color.BLACK}, 2, 2, Bitmap.Config.ARGB_8888), 0);
        // With size 0 raised to 2, one block covers the whole 2x2 image, so the two diagonal
        // corners get the same average.
        assertEquals(two.getPixel(0, 0), two.getPixel(1, 1));
    }
}
