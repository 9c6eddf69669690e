/*
 * Adds bitmap stickers to the inherited sticker canvas and keeps that canvas from being hidden.
 * addBitmapSticker sizes a new sticker from this view's width and hands it to the canvas.
 * removeSelectedSticker frees a bitmap sticker's pixels after the inherited removal, and
 * getStickerCount reads the canvas's own count.
 */
package com.beltabex.collageart.widget.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import sticker.Sticker;
import stickeritem.BitmapStickerItem;

import org.obvivex.instasticker.drawonview.StickerCanvasView;
import org.obvivex.systext.TextStickerView;

public class ISShowTextStickerView extends TextStickerView {
    public ISShowTextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The empty body means the inherited canvas hiding never runs from this class.
     */
    @Override
    public void hideCanvas() {
    }

    @Override
    public void removeSelectedSticker() {
        super.removeSelectedSticker();
        Sticker sticker = this.currentSticker;
        // Only bitmap stickers get their bitmap recycled after the inherited removeSelectedSticker()
        // runs; other sticker types are left alone.
        if (sticker != null && (sticker instanceof BitmapStickerItem)) {
            Bitmap bitmap = sticker.getBitmap();
            if (!(bitmap == null || bitmap.isRecycled())) {
                bitmap.recycle();
            }
        }
        System.gc();
    }

    @Override
    public int getStickerCount() {
        StickerCanvasView stickerCanvasView = this.canvasView;
        if (stickerCanvasView != null) {
            return stickerCanvasView.getStickersCount();
        }
        // With no canvas yet, the view reports zero stickers.
        return 0;
    }

    public void addBitmapSticker(Bitmap bitmap) {
        Sticker sticker = new BitmapStickerItem(getWidth());
        sticker.setBitmap(bitmap);
        // A 900 px view and a 600 px sticker give 900 / 3 / 600 = 0.5, so the sticker is drawn 300
        // px wide, a third of the view.
        float s = getWidth() / 3.0f / sticker.getWidth();
        Matrix matrix = new Matrix();
        Matrix translateMatrix = new Matrix();
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.postScale(s, s);
        // Offsets the sticker by a sixth of the canvas size in each direction, for example 150 px
        // on a 900 px canvas.
        translateMatrix.postTranslate(this.canvasView.getWidth() / 6.0f, this.canvasView.getHeight() / 6.0f);
        this.canvasView.addSticker(sticker, matrix, translateMatrix, scaleMatrix);
        if (this.canvasView.getVisibility() != View.VISIBLE) {
            this.canvasView.setVisibility(View.VISIBLE);
        }
        this.canvasView.invalidate();
        this.canvasView.enableTouch();
    }
}
