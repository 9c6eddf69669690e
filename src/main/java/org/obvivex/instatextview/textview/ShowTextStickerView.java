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
 * Puts InstaTextView's texts on a sticker canvas (c) as bitmap stickers; d is the text sticker
 * added, edited or deleted last.
 */
public class ShowTextStickerView extends View {
    protected StickerCanvasView c;
    protected Sticker d;

    public ShowTextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStickerCanvasView(StickerCanvasView canvasView) {
        this.c = canvasView;
    }

    /** Adds the drawer's text as a sticker centred on the canvas, at most half its width. */
    public void addText(TextDrawer drawer) {
        Bitmap bitmap = drawer.toBitmap();
        if (c == null || bitmap == null) {
            return;
        }
        Sticker sticker = new BitmapStickerItem(c.getWidth());
        sticker.setBitmap(bitmap);
        float s = Math.min(1f, c.getWidth() / 2.0f / sticker.getWidth());
        Matrix scale = new Matrix();
        scale.postScale(s, s);
        Matrix translate = new Matrix();
        translate.postTranslate((c.getWidth() - bitmap.getWidth() * s) / 2, (c.getHeight() - bitmap.getHeight() * s) / 2);
        c.addSticker(sticker, new Matrix(), translate, scale);
        c.setVisibility(VISIBLE);
        c.invalidate();
        d = sticker;
    }

    /** Redraws the last text sticker with the drawer's new text. */
    public void updateText(TextDrawer drawer) {
        Bitmap bitmap = drawer.toBitmap();
        if (d == null || bitmap == null) {
            addText(drawer);
            return;
        }
        d.setBitmap(bitmap);
        c.invalidate();
    }

    /** Deletes the selected sticker, which d then holds; subclasses free its bitmap. */
    public void deleteSelectedSticker() {
        if (c != null && c.getSelectedSticker() != null) {
            d = c.getSelectedSticker();
            c.removeSticker(d);
        }
    }

    public int getStickerCount() {
        return c != null ? c.getStickersCount() : 0;
    }
}
