/*
 * Draws a pointer bitmap with a disc of the picked colour, and while pointerVisible is set passes
 * each touch position to the listener; the drawn position changes only through setPointerPosition.
 */
package org.obvivex.syslayerselector.widget.pointer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The eyedropper: a pointer icon over a disc of the picked colour, moved by the finger; each move
 * is reported to the listener in view coordinates.
 */
public class TouchPointView extends View {
    public interface OnPointerMoveListener {
        void onPointerMove(float x, float y);
    }

    /**
     * Drawing and touch handling both stay off until this is set true.
     */
    public boolean pointerVisible = false;
    private OnPointerMoveListener listener;
    private Bitmap pointerIcon;
    private float pointerX, pointerY;
    private final Paint colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TouchPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnPointerMoveListener listener) {
        this.listener = listener;
    }

    public void setPointerIcon(Bitmap icon) {
        pointerIcon = icon;
    }

    public void setPointerPosition(float x, float y) {
        pointerX = x;
        pointerY = y;
    }

    public void setPointerColor(int color) {
        colorPaint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!pointerVisible || pointerIcon == null || pointerIcon.isRecycled()) {
            return;
        }
        // Half the icon's width sets the disc radius and the offsets: a 40 px wide icon gives r =
        // 20, so a disc of radius 20 is drawn 40 px above the pointer and the icon is centred on
        // the pointer.
        float r = pointerIcon.getWidth() / 2f;
        // the picked colour shows above the finger
        canvas.drawCircle(pointerX, pointerY - 2 * r, r, colorPaint);
        canvas.drawBitmap(pointerIcon, pointerX - r, pointerY - pointerIcon.getHeight() / 2f, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pointerVisible) {
            // Returning false while hidden lets touches reach the views below.
            return false;
        }
        if (listener != null) {
            // Every action, down and up included, is reported; nothing here moves or redraws the
            // pointer.
            listener.onPointerMove(event.getX(), event.getY());
        }
        return true;
    }
}
