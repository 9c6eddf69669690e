package org.obvivex.instatextview.textview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import sticker.Sticker;
import stickeritem.BitmapStickerItem;

import org.obvivex.instasticker.drawonview.StickerCanvasView;
import org.obvivex.instatextview.text.TextDrawer;

/**
 * Puts InstaTextView's texts on a sticker canvas as bitmap stickers; currentSticker is the text
 * sticker added, edited or deleted last.
 */
public class ShowTextStickerView extends View {
    protected StickerCanvasView canvasView;
    protected Sticker currentSticker;

    public ShowTextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStickerCanvasView(StickerCanvasView canvasView) {
        this.canvasView = canvasView;
    }

    /** Adds the drawer's text as a sticker centred on the canvas, at most half its width. */
    public void addText(TextDrawer drawer) {
        Bitmap bitmap = drawer.toBitmap();
        if (canvasView == null || bitmap == null) {
            return;
        }
        Sticker sticker = new BitmapStickerItem(canvasView.getWidth());
        sticker.setBitmap(bitmap);
        float s = Math.min(1f, canvasView.getWidth() / 2.0f / sticker.getWidth());
        Matrix scale = new Matrix();
        scale.postScale(s, s);
        Matrix translate = new Matrix();
        translate.postTranslate((canvasView.getWidth() - bitmap.getWidth() * s) / 2, (canvasView.getHeight() - bitmap.getHeight() * s) / 2);
        canvasView.addSticker(sticker, new Matrix(), translate, scale);
        canvasView.setVisibility(VISIBLE);
        canvasView.invalidate();
        currentSticker = sticker;
    }

    /** Redraws the last text sticker with the drawer's new text. */
    public void updateText(TextDrawer drawer) {
        Bitmap bitmap = drawer.toBitmap();
        if (currentSticker == null || bitmap == null) {
            addText(drawer);
            return;
        }
        currentSticker.setBitmap(bitmap);
        canvasView.invalidate();
    }

    /** Deletes the selected sticker, which currentSticker then holds; subclasses free its bitmap. */
    public void deleteSelectedSticker() {
        if (canvasView != null && canvasView.getSelectedSticker() != null) {
            currentSticker = canvasView.getSelectedSticker();
            canvasView.removeSticker(currentSticker);
        }
    }

    public int getStickerCount() {
        return canvasView != null ? canvasView.getStickersCount() : 0;
    }
}
