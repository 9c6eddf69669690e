/*
 * Checks by reading pixels that DragSnapView.drawCaption fits its caption bar to the canvas it is
 * given rather than to the view. The 200x200 view draws a bar reaching x = 397 on a 400x400
 * canvas.
 */
package org.obvivex.syssnap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DragSnapViewTest {
    @Test
    public void captionIsDrawnIntoTheOutputAtItsPlace() {
        Application app = RuntimeEnvironment.getApplication();
        DragSnapView snap = new DragSnapView(app, null);
        snap.setCaptionTextColor(Color.WHITE);
        snap.setCaptionColor(Color.BLACK);
        snap.setCaptionText("caption");
        snap.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        snap.layout(0, 0, 200, 200);

        // the output is twice the view's size: the bar crosses its middle, full width
        Bitmap out = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        // Red is neither caption colour, so any pixel still red was never painted.
        out.eraseColor(Color.RED);
        snap.drawCaption(new Canvas(out));
        // Row 200 is the middle of the 400-pixel output; x = 2 and x = 397 sit just inside its
        // left and right edges.
        assertEquals(Color.BLACK, out.getPixel(2, 200));
        assertEquals(Color.BLACK, out.getPixel(397, 200));
        // The top row stays red, so the bar does not fill the whole height.
        assertEquals(Color.RED, out.getPixel(200, 2));
        // The point 10 pixels above the centre is painted, so the bar reaches at least that far
        // up.
        assertNotEquals(Color.RED, out.getPixel(200, 200 - 10));
    }
}
