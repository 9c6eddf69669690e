/*
 * Draws one bitmap onto the canvas through the sticker's matrix and alpha. The bitmap arrives
 * later through setBitmap, so until then draw does nothing and both sizes read 0.
 */
package stickeritem;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sticker.Sticker;

/**
 * A sticker that draws one bitmap through its matrix.
 */
public class BitmapStickerItem extends Sticker {
    private Bitmap bitmap;
    /**
     * Anti-aliasing and bitmap filtering keep the bitmap smooth when the matrix scales or rotates
     * it.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public BitmapStickerItem(int viewWidth) {
        super(viewWidth);
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null && !bitmap.isRecycled()) {
            paint.setAlpha(alpha);
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }

    @Override
    public int getBitmapWidth() {
        return bitmap != null ? bitmap.getWidth() : 0;
    }

    @Override
    public int getBitmapHeight() {
        return bitmap != null ? bitmap.getHeight() : 0;
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
