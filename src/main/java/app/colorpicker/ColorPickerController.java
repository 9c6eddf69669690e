/*
 * Samples pixel colours from a source bitmap under a draggable pointer drawn by a touch view, and
 * reports them to listeners. The constructor registers for pointer moves, and each move goes
 * through pickAt. setPickerVisible loads the straw icon once, then either centres the pointer and
 * samples, or hides the view and recycles both bitmaps. Set a source bitmap before showing,
 * because centring and clamping use its cached size.
 */
package app.colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import bitmaputil.BitmapUtils;

import org.obvivex.syslayerselector.widget.pointer.TouchPointView;

import colorlistener.ColorCallback;

public class ColorPickerController implements TouchPointView.OnPointerMoveListener
{
    private Context context;
    private String strawImagePath = "ui/colorstraw.png";
    private Bitmap sourceBitmap = null;
    private float posX = 0;
    private float posY;
    private int imageWidth = 0;
    private int imageHeight;

    private Bitmap pointerBitmap = null;

    private TouchPointView touchPointView;
    private VisibilityListener listener;
    private ColorCallback colorCallback;

    public ColorPickerController(Context context, TouchPointView touchPointView)
    {
        this.context = context;
        this.touchPointView = touchPointView;
        touchPointView.setListener(this);
    }

    /**
     * Clears the icon so the next setPickerVisible call reloads it; the check repeated inside the
     * lock skips an icon that is already recycled.
     */
    private void recycleIcon()
    {
        if (pointerBitmap != null) {
            synchronized (pointerBitmap) {
                if (pointerBitmap != null && (!pointerBitmap.isRecycled())) {
                    pointerBitmap.recycle();
                    pointerBitmap = null;
                }
            }
        }
    }

    private void recycleSource()
    {
        if (sourceBitmap != null) {
            synchronized (sourceBitmap) {
                if (sourceBitmap != null && (!sourceBitmap.isRecycled())) {
                    sourceBitmap.recycle();
                    sourceBitmap = null;
                }
            }
        }
    }

    @Override
    public void onPointerMove(float x, float y)
    {
        pickAt(x, y, false);
    }

    public interface VisibilityListener
    {
        void onVisibilityChanged(Boolean visible);
    }

    public void setListeners(VisibilityListener listener, ColorCallback colorCallback)
    {
        this.listener = listener;
        this.colorCallback = colorCallback;
    }

    /**
     * Recycles the previous source first; bmp must not be null, as its size is read at once and
     * cached for clamping in pickAt.
     */
    public void setSourceBitmap(Bitmap bmp)
    {
        recycleSource();
        sourceBitmap = bmp;
        imageWidth = sourceBitmap.getWidth();
        imageHeight = sourceBitmap.getHeight();
    }

    public void setPickerVisible(Boolean isVisible)
    {
        if (pointerBitmap == null) {
            pointerBitmap = BitmapUtils.loadAssetBitmap(context.getResources(), strawImagePath);

            // Scale the icon relative to a 1.5 density baseline
            float density = (context.getResources().getDisplayMetrics()).density;
            // Example: at density 3.0 the factor is 2.0, so a 40-pixel-wide icon scales to 80
            // pixels; the added 0.5 rounds to nearest.
            density /= 1.5f;
            Bitmap pointerBmp = BitmapUtils.scaleToWidth(pointerBitmap, (int)((float)pointerBitmap.getWidth() * density + 0.5f));
            // Recycle the unscaled original only when scaling returned a new bitmap, so the icon
            // kept is not the one recycled.
            if (pointerBitmap != pointerBmp) {
                pointerBitmap.recycle();
                pointerBitmap = pointerBmp;
            } else {
                pointerBitmap = pointerBmp;
            }

            touchPointView.setPointerIcon(pointerBitmap);
        }

        if (isVisible) {
            touchPointView.setVisibility(View.VISIBLE);
            touchPointView.pointerVisible = true;
            // Integer division centres on whole pixels, e.g. a 101x51 image gives (50, 25); with
            // no source ever set, both stay 0.
            posX = imageWidth / 2;
            posY = imageHeight / 2;
            touchPointView.setPointerPosition(posX, posY);
            touchPointView.invalidate();
            if (listener != null) {
                listener.onVisibilityChanged(true);
            }
            pickAt(posX, posY, true);
        } else {
            touchPointView.setVisibility(View.INVISIBLE);
            touchPointView.pointerVisible = false;
            // Once hidden, a new source must be set before showing again, or pickAt samples
            // nothing.
            recycleSource();
            recycleIcon();
            if (listener != null) {
                listener.onVisibilityChanged(false);
            }
        }
    }

    /**
     * Moves the pointer to the raw coordinates but samples the nearest in-bounds pixel;
     * fromProgrammatic goes to the callback unchanged.
     */
    public void pickAt(float x, float y, boolean fromProgrammatic)
    {
        touchPointView.setPointerPosition(x, y);
        touchPointView.invalidate();
        // Clamp the sample position to the bitmap bounds
        int intX = (int) x;
        int intY = (int) y;
        if (intX < 0)
            intX = 0;
        if (intY < 0)
            intY = 0;
        // Example: with width 100, x = 130.7 truncates to 130 and clamps to 99.
        if (intX >= imageWidth)
            intX = imageWidth - 1;
        if (intY >= imageHeight)
            intY = imageHeight - 1;
        if (sourceBitmap != null && (!sourceBitmap.isRecycled())) {
            int pixel = sourceBitmap.getPixel(intX, intY);
            touchPointView.setPointerColor(pixel);
            // A pixel of 0 still tints the pointer but is not reported.
            if (pixel != 0 && colorCallback != null) {
                colorCallback.onColorPicked(pixel, fromProgrammatic);
            }
        }
    }
}
