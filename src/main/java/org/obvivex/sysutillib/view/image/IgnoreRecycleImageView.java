/*
 * Draws like an ImageView, except when the drawable is a BitmapDrawable whose bitmap is recycled;
 * then onDraw returns without drawing.
 */
package org.obvivex.sysutillib.view.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that skips drawing when its bitmap has been recycled, instead of throwing.
 */
public class IgnoreRecycleImageView extends ImageView {

    public IgnoreRecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable d = getDrawable();
        if (d instanceof BitmapDrawable) {
            Bitmap b = ((BitmapDrawable) d).getBitmap();
            // A null bitmap, or a drawable of any other type, goes on to the normal draw.
            if (b != null && b.isRecycled()) {
                return;
            }
        }
        super.onDraw(canvas);
    }
}
