/*
 * Custom view that draws its stored bitmap stretched into a rectangle sized by the public width
 * and height fields rather than by the view's measured size.
 */
package com.beltabex.stylephotocollage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.miribex.libcollage.frame.res.FrameBorderRes;

public class FramesViewProcess extends View {
    private Context context;
    Paint paint = new Paint();
    private Bitmap bitmap = null;
    private boolean ready = false;
    Matrix matrix = new Matrix();

    public int height;
    public int width;

    public FramesViewProcess(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public FrameBorderRes getCurrentRes() {
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap current = this.bitmap;
        // A recycled bitmap cannot be drawn, so it is skipped along with a missing one.
        if (current != null && !current.isRecycled()) {
            // fall back to a square area when no height was set
            if (this.height == 0) {
                this.height = this.width;
            }
            // With width 500 and height 0, the height becomes 500 and stays 500 for later draws,
            // giving a 500 by 500 target.
            Rect rect = new Rect(0, 0, this.width, this.height);
            // A null source rect takes the whole bitmap and scales it to fill the target.
            canvas.drawBitmap(this.bitmap, (Rect) null, rect, this.paint);
        }
    }
}
