package com.miribex.libcollage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import app.collage2.CollageLayout;
import background.BackgroundImageRes;
import bitmaputil.BitmapUtils;
import com.miribex.libcollage.frame.FramesViewProcess;
import com.miribex.libcollage.frame.res.FrameBorderRes;
import effect.EffectHelper;
import filter.Filter;
import sticker.Sticker;
import stickeritem.BitmapStickerItem;
import template.CollageTemplateRes;
import template.TemplateParser;

import org.obvivex.instasticker.drawonview.StickerCanvasView;
import org.obvivex.instatextview.textview.ShowTextStickerView;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

/**
 * The template collage canvas: the photo cells (CollageView), the frame border over them, and the
 * sticker/text surface on top; the view's own background is the collage background. Tapping a
 * cell opens the per-cell editor (editorListener), whose filter/rotate/flip act on that cell.
 */
public class TemplateView extends FrameLayout {

    public interface FilterOnClickListener {
    }

    public interface OnImageSelectListener {
        void onImageSelect(View v, String info);
    }

    public interface OnImageClickListener {
        void onImageClick(View v, int cellIndex, String info);
    }

    public interface OnEditorListener {
        void onShowEditor(RelativeLayout layout);

        void onHideEditor(RelativeLayout layout);
    }

    public interface OnOutputListener {
        void onOutput(Bitmap bitmap);
    }

    public int imageCount;
    public List bitmaps;
    public OnImageSelectListener imageSelectListener;
    public OnImageClickListener imageClickListener;
    public OnEditorListener editorListener;

    private final CollageView collageView;
    private final FramesViewProcess framesView;
    private final StickerCanvasView stickerCanvas;
    private ShowTextStickerView showTextView;
    private FilterOnClickListener filterOnClickListener;
    private CollageTemplateRes template;
    /** Slider values of the adjust bar; -1 until set, while the template's own spacing applies. */
    private int outerValue = -1;
    private int innerValue = -1;
    private int outerWidth;
    private int innerWidth;
    private float hue;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        collageView = new CollageView(context);
        framesView = new FramesViewProcess(context, null);
        stickerCanvas = new StickerCanvasView(context, null);
        addView(collageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(framesView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(stickerCanvas, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        stickerCanvas.enableTouch();
        collageView.listener = new CollageView.Listener() {
            public void onCellTap(int index) {
                if (index < 0) {
                    if (editorListener != null) {
                        editorListener.onHideEditor(null);
                    }
                    return;
                }
                if (imageClickListener != null) {
                    imageClickListener.onImageClick(TemplateView.this, index, "");
                }
                if (editorListener != null) {
                    editorListener.onShowEditor(null);
                }
                // Showing the bar resets the editor, which clears the selection: the tapped cell
                // stays the one that the bar edits until the bar closes.
                collageView.selected = index;
                collageView.invalidate();
            }

            public void onSwap() {
                if (imageSelectListener != null) {
                    imageSelectListener.onImageSelect(TemplateView.this, "");
                }
            }
        };
    }

    public void setFilterOnClickListener(FilterOnClickListener listener) {
        this.filterOnClickListener = listener;
    }

    /**
     * Lays the template's cells over a w x h canvas. A preset template gets its cells from its
     * TemplateInfo.xml first. Border widths chosen on the adjust bar carry over, and so do the
     * cells' photos and edits.
     */
    public void setTemplate(CollageTemplateRes res, int h, int w) {
        if (res == null) {
            return;
        }
        this.template = res;
        if (!TemplateParser.ensureLayouts(getContext(), res)) {
            return;
        }
        List layouts = res.getLayouts();
        if (layouts.isEmpty()) {
            return;
        }
        CollageLayout first = (CollageLayout) layouts.get(0);
        if (outerValue < 0) {
            outerWidth = first.getGap();
        }
        if (innerValue < 0) {
            innerWidth = first.getThickness();
        }
        for (Object o : layouts) {
            ((CollageLayout) o).setGap(outerWidth);
            ((CollageLayout) o).setThickness(innerWidth);
        }
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.width = w;
            lp.height = h;
            setLayoutParams(lp);
        }
        framesView.width = w;
        framesView.height = h;
        collageView.setLayouts(layouts);
        // Cells keep their photos and edits across templates and ratios while there are enough.
        if (bitmaps != null && collageView.cells.size() < layouts.size()) {
            collageView.fill(bitmaps);
        }
    }

    public void setBitmapList(List bitmaps) {
        this.bitmaps = bitmaps;
    }

    /** Puts bitmaps.get(i % size) into cell i, each with no pan, zoom or edits. */
    public void fillBitmaps(List bitmaps, boolean reset) {
        this.bitmaps = bitmaps;
        collageView.fill(bitmaps);
    }

    public void refresh() {
        collageView.invalidate();
        invalidate();
    }

    public void clearSelection() {
        collageView.selected = -1;
        collageView.invalidate();
    }

    /** Ends per-cell editing: the cell keeps its edits but is no longer selected. */
    public void cancelEditing() {
        clearSelection();
    }

    public void release() {
        framesView.clear();
        collageView.cells.clear();
    }

    public void recycleBitmaps() {
        for (CollageView.Cell cell : collageView.cells) {
            if (cell.shown != cell.src && cell.shown != null && !cell.shown.isRecycled()) {
                cell.shown.recycle();
            }
        }
    }

    /**
     * Adjust-bar border change: a non-negative inner sets the spacing between cells, a
     * non-negative outer the margin around them (template units, five per step); value is the
     * slider position that getInnerWidth/getOuterWidth report back.
     */
    public void setBorderWidth(int value, int inner, int outer) {
        if (inner >= 0) {
            innerValue = value;
            innerWidth = inner * 5;
        }
        if (outer >= 0) {
            outerValue = value;
            outerWidth = outer * 5;
        }
        if (template != null) {
            for (Object o : template.getLayouts()) {
                ((CollageLayout) o).setGap(outerWidth);
                ((CollageLayout) o).setThickness(innerWidth);
            }
        }
        collageView.invalidate();
    }

    public float getOuterWidth() {
        return outerValue >= 0 ? outerValue : outerWidth / 10;
    }

    public float getInnerWidth() {
        return innerValue >= 0 ? innerValue : innerWidth / 5;
    }

    public void setCornerRadius(int radius) {
        collageView.radius = radius;
        collageView.invalidate();
    }

    /** The corner radius in dp, as the adjust bar shows it. */
    public float getRadius() {
        return collageView.radius / getResources().getDisplayMetrics().density;
    }

    public void setShadow(boolean shadow) {
        collageView.shadow = shadow;
        collageView.invalidate();
    }

    /** Tilts the cells (not the background) by the given degrees about the centre. */
    public void setRotationDegree(int degree) {
        collageView.rotation = degree;
        collageView.invalidate();
    }

    public int getRotaitonDegree() {
        return collageView.rotation;
    }

    /** Filters the selected cell's photo; the filter works on the unfiltered photo. */
    public void setFilter(Filter res) {
        int i = collageView.selected;
        if (i >= 0 && i < collageView.cells.size()) {
            applyFilter(collageView.cells.get(i), res);
            collageView.invalidate();
        }
    }

    /** Filters every cell's photo. */
    public void setFilterAll(Filter res) {
        for (CollageView.Cell cell : collageView.cells) {
            applyFilter(cell, res);
        }
        collageView.invalidate();
    }

    private void applyFilter(CollageView.Cell cell, Filter res) {
        Bitmap filtered = EffectHelper.filter(cell.src, res.getFilterType());
        if (cell.shown != cell.src && cell.shown != null && cell.shown != filtered && !cell.shown.isRecycled()) {
            cell.shown.recycle();
        }
        cell.shown = filtered != null ? filtered : cell.src;
    }

    /** Turns the selected cell's photo by the given degrees. */
    public void rotate(float degrees) {
        int i = collageView.selected;
        if (i >= 0 && i < collageView.cells.size()) {
            collageView.cells.get(i).rotate = (collageView.cells.get(i).rotate + degrees) % 360;
            collageView.invalidate();
        }
    }

    /** Mirrors the selected cell's photo: 0 left-right, -180 top-bottom. */
    public void flip(float degrees) {
        int i = collageView.selected;
        if (i >= 0 && i < collageView.cells.size()) {
            CollageView.Cell cell = collageView.cells.get(i);
            boolean turned = ((int) Math.abs(cell.rotate) / 90) % 2 == 1;
            if ((degrees == 0) != turned) {
                cell.flipH = !cell.flipH;
            } else {
                cell.flipV = !cell.flipV;
            }
            collageView.invalidate();
        }
    }

    public void setViewGradientBackground(Drawable drawable) {
        setBackground(drawable);
        applyHue();
    }

    /** An image background: tiled for FitType TITLE, else stretched. */
    public void setBackgroundRes(int type, BackgroundImageRes res) {
        Bitmap bitmap = res.getImageType() == WBRes.LocationType.ONLINE ? loadBackgroundBitmap(getContext(), res.getLocalPath()) : res.getImageBitmap();
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        if (res.getFitType() == WBImageRes.FitType.TITLE) {
            drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
        drawable.setDither(true);
        setBackground(drawable);
        applyHue();
    }

    public void setBlurBackground(BitmapDrawable drawable, Bitmap bitmap) {
        setBackground(drawable);
        applyHue();
    }

    /** Turns the background's hue by the given degrees. */
    public void setHueValue(float hue) {
        this.hue = hue;
        applyHue();
    }

    private void applyHue() {
        Drawable bg = getBackground();
        if (bg == null) {
            return;
        }
        if (hue == 0) {
            bg.setColorFilter(null);
            return;
        }
        ColorMatrix cm = new ColorMatrix();
        cm.setRotate(0, hue);
        ColorMatrix g = new ColorMatrix();
        g.setRotate(1, hue);
        cm.postConcat(g);
        g.setRotate(2, hue);
        cm.postConcat(g);
        bg.setColorFilter(new ColorMatrixColorFilter(cm));
    }

    public void setFrameBorder(FrameBorderRes res) {
        setFrameBorder(res, getWidth(), getHeight());
    }

    public void setFrameBorder(FrameBorderRes res, int w, int h) {
        framesView.width = w;
        framesView.height = h;
        framesView.setCurrentRes(res);
    }

    /** Adds a bitmap sticker a third of the canvas wide; tag names it for the analytics. */
    public void addSticker(Bitmap bitmap, String tag) {
        Sticker sticker = new BitmapStickerItem(getWidth());
        sticker.setBitmap(bitmap);
        float s = getWidth() / 3.0f / sticker.getWidth();
        Matrix scale = new Matrix();
        scale.postScale(s, s);
        Matrix translate = new Matrix();
        translate.postTranslate(getWidth() / 3.0f, getHeight() / 3.0f);
        stickerCanvas.addSticker(sticker, new Matrix(), translate, scale);
        stickerCanvas.setVisibility(View.VISIBLE);
        stickerCanvas.invalidate();
    }

    public int getStickerCount() {
        return stickerCanvas.getStickersCount();
    }

    public StickerCanvasView getSfcView_faces() {
        return stickerCanvas;
    }

    public void setShowTextView(ShowTextStickerView view) {
        this.showTextView = view;
    }

    /**
     * The collage at the given width (height by the canvas ratio): background, cells, frame, then
     * stickers and text, scaled from the screen.
     */
    public void getOutputBitmap(int width, OnOutputListener listener) {
        Bitmap out = collageView.render(width, getBackground());
        Canvas canvas = new Canvas(out);
        Bitmap frame = framesView.getBitmap();
        if (frame != null && !frame.isRecycled()) {
            canvas.drawBitmap(frame, null, new Rect(0, 0, out.getWidth(), out.getHeight()), null);
        }
        float s = width / (float) getWidth();
        canvas.scale(s, s);
        stickerCanvas.clearSelection();
        stickerCanvas.draw(canvas);
        listener.onOutput(out);
    }

    /** A background image stored on the device (file path) or shipped in the assets. */
    public static Bitmap loadBackgroundBitmap(Context context, String path) {
        if (path == null) {
            return null;
        }
        if (new File(path).exists()) {
            try (InputStream in = new FileInputStream(path)) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return null;
            }
        }
        return BitmapUtils.loadAssetBitmap(context.getResources(), path);
    }
}
