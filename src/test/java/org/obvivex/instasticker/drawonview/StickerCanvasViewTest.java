/*
 * Checks that a bitmap sticker added through ISShowTextStickerView lands on its linked
 * StickerCanvasView, is counted, flips when mirrored and is recycled on removal. Both views are
 * laid out at 300×300 before the sticker is added. The canvas's result bitmap is then read back
 * and sampled at points chosen from where the sticker is expected to sit.
 */
package org.obvivex.instasticker.drawonview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.beltabex.collageart.widget.label.ISShowTextStickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerCanvasViewTest {

    /**
     * Exact 300-pixel specs followed by layout give the view a known size without any parent or
     * window.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
    }

    @Test
    public void addedStickerIsCountedMirroredAndDeleted() {
        Application app = RuntimeEnvironment.getApplication();
        StickerCanvasView canvas = new StickerCanvasView(app, null);
        ISShowTextStickerView stickers = new ISShowTextStickerView(app, null);
        stickers.setStickerCanvasView(canvas);
        layout(canvas);
        layout(stickers);

        // left half red, right half blue
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        for (int x = 50; x < 100; x++) for (int y = 0; y < 100; y++) bitmap.setPixel(x, y, Color.BLUE);
        stickers.addBitmapSticker(bitmap);
        assertEquals(1, stickers.getStickerCount());

        // a third of the view wide (100 px), placed at (50, 50)
        Bitmap out = canvas.getResultBitmap();
        // With the sticker spanning x 50 to 150, x = 60 lies 10 px into its left half, which is
        // red.
        assertEquals(Color.RED, out.getPixel(60, 100));
        canvas.mirrorSelected();
        out = canvas.getResultBitmap();
        // After mirroring, the blue half sits on the left, and x = 140 on the right now shows red.
        assertEquals(Color.BLUE, out.getPixel(60, 100));
        assertEquals(Color.RED, out.getPixel(140, 100));

        stickers.removeSelectedSticker();
        assertEquals(0, stickers.getStickerCount());
        // Removing the sticker recycles the very bitmap that was passed in.
        assertTrue(bitmap.isRecycled());
    }
}
