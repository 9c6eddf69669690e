package sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * One item on a StickerCanvasView. matrix maps the sticker's own bitmap space onto the canvas and
 * carries every move, scale and mirror; alpha is the paint alpha used to draw it.
 */
public abstract class Sticker {
    public Matrix matrix = new Matrix();
    public int alpha = 255;
    /** Width of the view the sticker was made for. */
    protected int viewWidth;

    public Sticker(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public abstract void draw(Canvas canvas);

    public abstract int getBitmapWidth();

    public abstract int getBitmapHeight();

    public Bitmap getBitmap() {
        return null;
    }

    public void setBitmap(Bitmap bitmap) {
    }

    public int getWidth() {
        return getBitmapWidth();
    }

    public int getHeight() {
        return getBitmapHeight();
    }
}
