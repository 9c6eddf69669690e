package org.obvivex.systext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.obvivex.instasticker.drawonview.StickerCanvasView;

import sticker.Sticker;
import textsticker.LayoutRes;
import textsticker.ViewIdRes;

/**
 * The buttons for the sticker selected on a StickerCanvasView (remove, mirror, flip), shown while
 * one is selected. It is the canvas's callback and passes taps on to its StickerClickListener.
 * currentSticker is the selected sticker (still set after removeSelectedSticker() removed it).
 */
public class TextStickerView extends FrameLayout implements StickerCanvasView.StickerCallBack {

    public interface StickerClickListener {
        void onStickerClick(Sticker sticker);

        void onStickerEdit(Sticker sticker);
    }

    protected StickerCanvasView canvasView;
    protected Sticker currentSticker;
    private StickerClickListener clickListener;
    private View buttons;
    /** Bitmap size of each text sticker when it was last placed, to keep its centre on a new render. */
    private final java.util.Map<Sticker, int[]> sizes = new java.util.HashMap<>();

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutRes.layoutRes4, this, true);
        buttons = getChildAt(0);
        buttons.setVisibility(View.INVISIBLE);
        findViewById(ViewIdRes.btnRemove).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeSelectedSticker();
            }
        });
        findViewById(ViewIdRes.btnMirror).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canvasView != null) canvasView.mirrorSelected();
            }
        });
        findViewById(ViewIdRes.btnFlip).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canvasView != null) canvasView.flipSelected();
            }
        });
    }

    public void setStickerCanvasView(StickerCanvasView canvasView) {
        this.canvasView = canvasView;
    }

    public void setStickerViewClickListener(StickerClickListener listener) {
        this.clickListener = listener;
    }

    public void setSurfaceVisibility(int visibility) {
        setVisibility(visibility);
    }

    /** Called when the last sticker is gone: hides the canvas. */
    public void hideCanvas() {
        if (canvasView != null) {
            canvasView.setVisibility(View.INVISIBLE);
        }
    }

    /** Removes the selected sticker. */
    public void removeSelectedSticker() {
        if (canvasView != null && (currentSticker = canvasView.getSelectedSticker()) != null) {
            canvasView.removeSticker(currentSticker);
            sizes.remove(currentSticker);
            buttons.setVisibility(View.INVISIBLE);
            if (canvasView.getStickersCount() == 0) {
                hideCanvas();
            }
        }
    }

    public int getStickerCount() {
        return canvasView != null ? canvasView.getStickersCount() : 0;
    }

    /** Adds a sticker at the canvas centre, at its bitmap's size. */
    public void addSticker(Sticker sticker) {
        if (canvasView == null) {
            return;
        }
        android.graphics.Matrix translate = new android.graphics.Matrix();
        translate.postTranslate((canvasView.getWidth() - sticker.getBitmapWidth()) / 2f, (canvasView.getHeight() - sticker.getBitmapHeight()) / 2f);
        canvasView.addSticker(sticker, new android.graphics.Matrix(), translate, new android.graphics.Matrix());
        sizes.put(sticker, new int[]{sticker.getBitmapWidth(), sticker.getBitmapHeight()});
        canvasView.setVisibility(View.VISIBLE);
        currentSticker = sticker;
        buttons.setVisibility(View.VISIBLE);
    }

    public Sticker getSelectedSticker() {
        return canvasView != null ? canvasView.getSelectedSticker() : null;
    }

    /** The selected sticker's bitmap was rendered again at w x h: its centre stays where it was. */
    public void updateSelectedStickerSize(int w, int h) {
        Sticker sticker = getSelectedSticker();
        int[] old = sizes.get(sticker);
        if (sticker != null && old != null) {
            sticker.matrix.preTranslate((old[0] - w) / 2f, (old[1] - h) / 2f);
            sizes.put(sticker, new int[]{w, h});
            canvasView.invalidate();
        }
    }

    @Override
    public void onStickerClick(Sticker sticker) {
        currentSticker = sticker;
        buttons.setVisibility(View.VISIBLE);
        if (clickListener != null) clickListener.onStickerClick(sticker);
    }

    @Override
    public void onStickerEdit(Sticker sticker) {
        currentSticker = sticker;
        buttons.setVisibility(View.VISIBLE);
        if (clickListener != null) clickListener.onStickerEdit(sticker);
    }

    @Override
    public void onStickerUnselected() {
        buttons.setVisibility(View.INVISIBLE);
    }
}
