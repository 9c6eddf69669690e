/*
 * Exercises the collage views under Robolectric with native graphics: template counts and cell
 * bounds for each photo count, a divider drag clamped to its range, panning a photo in a rotated
 * collage, and the aspect ratio of the rendered output. Each view test gives the view a size
 * first, through laidOut or measure and layout, because drags, touches and output all depend on a
 * non-zero size.
 */
package com.miribex.libcollage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.collage.template.TemplateAdapter;
import app.collage2.CollageLayout;
import org.obvivex.syscollage.resource.collage.LibCollagePoint;
import template.CollageTemplateRes;
import template.TemplateParser;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class)
public class CollageViewTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void everyTemplateHasOneCellPerPhotoInsideTheSquare() {
        // Paired by index with templates: 2 photos expect 44 templates, 4 expect 49, 6 expect 13
        // and 15 expect 20.
        int[] photos = {2, 4, 6, 15};
        int[] templates = {44, 49, 13, 20};
        for (int k = 0; k < photos.length; k++) {
            TemplateAdapter adapter = new TemplateAdapter(ctx, photos[k]);
            assertEquals(templates[k], adapter.getCount());
            for (int i = 0; i < adapter.getCount(); i++) {
                CollageTemplateRes res = adapter.getItem(i);
                // A template's layouts must load before they are read, and its cell count must
                // then equal the photo count it was listed under.
                assertTrue(TemplateParser.ensureLayouts(ctx, res));
                assertEquals(res.getName(), photos[k], res.getImageCount());
                for (Object o : res.getLayouts()) {
                    Rect r = ((CollageLayout) o).computeBounds(1f); // rounding may pass the edge by 2
                    // Each cell, computed at scale 1, must be non-empty and lie within 0 to 3062
                    // on both axes.
                    assertTrue(res.getName() + " " + r, r.left >= 0 && r.top >= 0 && r.right <= 3062 && r.bottom <= 3062 && r.width() > 0 && r.height() > 0);
                }
            }
        }
    }

    @Test
    public void dividerDragStopsAtTheLimit() {
        CollageTemplateRes grid = new TemplateAdapter(ctx, 4).getItem(0); // 2 x 2, divider x group 1 at 1530
        CollageView view = laidOut(300, 300);
        view.setLayouts(grid.getLayouts());
        CollageLayout first = (CollageLayout) grid.getLayouts().get(0);
        // The expected range is ±1330, shrunk on each side by the first layout's gap plus its
        // thickness.
        int slack = first.getGap() + first.getThickness();
        int[] range = view.dragRange(1, 0);
        assertEquals(-1330 + slack, range[0]);
        assertEquals(1330 - slack, range[1]);
        assertTrue(view.startHandleDrag(150, 75)); // on the upper half of the vertical divider
        // 5000 lies far past the upper end of the range, so the divider stops at 1530 + range[1],
        // that is 1530 + 1330 − slack.
        view.dragTo(5000);
        assertEquals(1530 + 1330 - slack, ((LibCollagePoint) first.getPoints().get(1)).getPoint().x);
    }

    @Test
    public void panOnATiltedCollageMovesThePhotoWithTheFinger() {
        CollageView view = laidOut(300, 300);
        view.setLayouts(new TemplateAdapter(ctx, 1).getItem(0).getLayouts());
        view.fill(java.util.Collections.singletonList(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        view.rotation = 90; // a finger moving right moves up the turned cell
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 150, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 210, 150, 0));
        // A 60-pixel move to the right leaves the horizontal offset at zero and gives a negative
        // vertical offset.
        assertEquals(0, view.cells.get(0).dx, 0.001);
        assertTrue(view.cells.get(0).dy < 0);
    }

    @Test
    public void outputKeepsTheCanvasRatio() {
        TemplateView view = new TemplateView(ctx, null);
        view.setTemplate(new TemplateAdapter(ctx, 2).getItem(0), 400, 300);
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 400);
        final Bitmap[] out = new Bitmap[1];
        // The bitmap arrives through a callback, and out[0] is read straight after the call, so
        // the test relies on the callback running before getOutputBitmap returns.
        view.getOutputBitmap(1200, bitmap -> out[0] = bitmap);
        // An output width of 1200 on the 300 × 400 view gives 1200 × 400 / 300 = 1600.
        assertEquals(1600, out[0].getHeight());
    }

    /**
     * Measures with exact specs and lays the view out at the origin, so its width and height are
     * set before any layouts or touches reach it.
     */
    private CollageView laidOut(int w, int h) {
        CollageView view = new CollageView(ctx);
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        return view;
    }
}
