/*
 * Deletes the selected sticker through the inherited code, then recycles that sticker's bitmap
 * whatever its type, clears the canvas selection and drops the reference. getStickerCount reads
 * the count from the sticker canvas, or returns 0 when there is none.
 */
package com.beltabex.instaboxsnap.snappic.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import sticker.Sticker;

import org.obvivex.instasticker.drawonview.StickerCanvasView;
import org.obvivex.instatextview.textview.ShowTextStickerView;

public class ISShowTextStickerView extends ShowTextStickerView {
    public ISShowTextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void deleteSelectedSticker() {
        super.deleteSelectedSticker();
        Sticker sticker = this.currentSticker;
        // Clearing currentSticker after recycling means a repeated call finds no sticker and
        // releases nothing twice.
        if (sticker != null) {
            // Every sticker type has its bitmap recycled here, so that bitmap cannot be drawn
            // again after deletion.
            Bitmap bitmap = sticker.getBitmap();
            if (!(bitmap == null || bitmap.isRecycled())) {
                bitmap.recycle();
            }
            this.canvasView.clearSelection();
            this.currentSticker = null;
        }
        System.gc();
    }

    @Override
    public int getStickerCount() {
        StickerCanvasView stickerCanvasView = this.canvasView;
        if (stickerCanvasView != null) {
            return stickerCanvasView.getStickersCount();
        }
        return 0;
    }
}
