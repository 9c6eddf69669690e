package org.obvivex.systext;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import org.obvivex.systext.draw.TextDrawer;

/**
 * Ties the text editor views, added to containerView, to the sticker buttons view stickerView and,
 * through it, to the sticker canvas.
 */
public abstract class BaseTextStickerController {

    /** Told when the text editor opens and closes. */
    public interface EditorListener {
        void onEditorOpen();

        void onEditorClose();
    }

    protected ViewGroup containerView;
    protected TextStickerView stickerView;

    public BaseTextStickerController(ViewGroup containerView, TextStickerView stickerView, String savePath) {
        this.containerView = containerView;
        this.stickerView = stickerView;
    }

    /** The view the sticker canvas reports to. */
    public TextStickerView getStickerCallback() {
        return stickerView;
    }

    /** Every sticker on the canvas, at the canvas's size; null when there are none. */
    public Bitmap getBitmap() {
        return stickerView.canvasView != null ? stickerView.canvasView.getResultBitmap() : null;
    }

    public abstract void editEmojiSticker(TextDrawer drawer);

    public void release() {
        containerView.removeAllViews();
    }
}
