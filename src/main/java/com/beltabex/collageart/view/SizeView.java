/*
 * Shows a picture over a colored or drawable background, runs it through a filter pipeline, and
 * can add a drop-shadow frame or a faded-edge look before exporting the composed result at a
 * chosen pixel width. pictureBitmap is the source, and EffectHelper turns it and the three WbRes
 * values into effectBitmap. The shadow and edge-fade variants are derived from whichever of those
 * two is usable and pushed into imageView without replacing either field. The shadowApplied and
 * mosaicApplied flags record which variant is on screen, and exportBitmap rebuilds that same
 * variant at full size from them. initViews runs from the constructor and must finish first, since
 * nearly every other method reaches the child views it looks up.
 */
package com.beltabex.collageart.view;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import callback.OnBitmapResultListener;
import callback.OnCompleteListener;

import app.colorpicker.ColorPickerController;

import effect.EffectHelper;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType;

import colorlistener.ColorCallback;

import org.obvivex.instasticker.drawonview.StickerCanvasView;
import org.obvivex.syslayerselector.widget.pointer.TouchPointView;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.syssnap.DragSnapView;
import org.obvivex.sysutillib.view.image.IgnoreRecycleImageView;

import res.LayoutIds;
import res.ViewIds;

import util.ColorFilterUtils;
import app.config.ScreenUtil;

/**
 * Implements both listener interfaces so the lazily created ColorPickerController can report
 * picker visibility and picked colors straight back to this view.
 */
public class SizeView extends RelativeLayout implements ColorPickerController.VisibilityListener, ColorCallback {
    /**
     * Source image; recycled by clearBitmaps or setPictureImageBitmapWithEffect when a new picture
     * replaces it.
     */
    private Bitmap pictureBitmap;
    public int backgroundColor = Color.WHITE;
    /**
     * Result of the last EffectHelper run; recycled before a newer result replaces it, unless it
     * is the same object as pictureBitmap.
     */
    public Bitmap effectBitmap;
    public Drawable backgroundDrawable;
    private SquareImageViewTouch imageView;
    /**
     * The three WbRes values are passed together to EffectHelper.applyEffects; clearBitmaps nulls
     * all three, while setPictureImageBitmapWithEffect keeps only this one.
     */
    private WBRes wbRes;
    private WBRes leftWbRes;
    private WBRes backWbRes;
    /**
     * Hue that exportBitmap applies to the background layer only.
     */
    private float hueValue = 0f;
    private IgnoreRecycleImageView backgroundView;
    private TouchPointView touchPointView;
    DragSnapView dragSnapView;
    /**
     * mosaicApplied and shadowApplied are kept exclusive: setShadow clears the mosaic flag and the
     * edge-fade setters clear the shadow flag.
     */
    private boolean mosaicApplied = false;
    StickerCanvasView stickerCanvasView;
    private boolean effectReady = false;
    /**
     * Edge fade width in result-bitmap pixels, read by createEdgeFadeBitmap.
     */
    private int mosaicIntensity = 0;
    /**
     * Last shadow blur width; values below 1 mean no shadow.
     */
    private int shadowRadius = 0;
    private boolean shadowApplied = false; // 是否已经应用阴影效果
    private Context context;
    /**
     * Boxed so setStrawable can compare with equals; starts false, so the first disable call
     * returns early.
     */
    private Boolean strawEnabled = false;
    private ColorPickerController strawPicker;
    /**
     * Fades the background view in from transparent each time setSquareBackground runs.
     */
    AlphaAnimation fadeAnimation = new AlphaAnimation(0f, 1f);

    /**
     * Reruns the filter pipeline on pictureBitmap and then reapplies whichever of shadow or edge
     * fade is active. With no usable source the callback fires at once and nothing else changes.
     */
    private void applyEffect(final OnCompleteListener callback) {
        if (pictureBitmap == null || pictureBitmap.isRecycled()) {
            if (callback != null)
                callback.onComplete();
            return;
        }

        EffectHelper.applyEffects(context, pictureBitmap, leftWbRes, backWbRes, wbRes, new OnBitmapResultListener() {
            @Override
            public void onBitmapResult(Bitmap bitmap) {
                effectReady = true;
                // Detaches the old bitmap from the view before it may be recycled below, so the
                // view never draws a recycled bitmap.
                imageView.setImageBitmapWithStatKeep(null);

                // The identity check keeps the source from being recycled if an earlier run had
                // returned it unchanged as its result.
                if (effectBitmap != null && !effectBitmap.isRecycled() && effectBitmap != pictureBitmap) {
                    effectBitmap.recycle();
                }
                effectBitmap = bitmap;
                imageView.setImageBitmapWithStatKeep(effectBitmap);

                // The shadow is rebuilt only when a radius is set and not yet flagged; a radius of
                // 0 clears the flag so a later setShadow starts fresh.
                if (shadowRadius > 0 && !shadowApplied) {
                    if (effectBitmap != null && !effectBitmap.isRecycled()) {
                        Bitmap shadowBitmap = createShadowBitmap(effectBitmap, Color.BLACK, shadowRadius);
                        imageView.setImageBitmapWithStatKeep(shadowBitmap);
                    } else if (pictureBitmap != null && !pictureBitmap.isRecycled()) {
                        imageView.setImageBitmapWithStatKeep(effectBitmap);
                    }
                    shadowApplied = true;
                } else if (shadowRadius < 1) {
                    shadowApplied = false;
                }
                // Edge fade is redrawn from the new effectBitmap; setMosaicIntensity also clears
                // shadowApplied, so when both flags were set the edge fade wins.
                if (mosaicApplied) {
                    setMosaicIntensity(mosaicIntensity);
                }

                if (callback != null)
                    callback.onComplete();
            }
        });
    }

    /**
     * Draws the bitmap inset by blurWidth on each side inside a canvas that keeps the source's
     * longer side. Beneath it sits a shadowColor rectangle whose shadow layer blurs outward into
     * that margin. Null, recycled or a non-positive blurWidth returns the input itself, so callers
     * may get the same object back.
     */
    public static Bitmap createShadowBitmap(Bitmap bitmap, int shadowColor, int blurWidth) {
        if (bitmap == null)
            return bitmap;
        if (bitmap.isRecycled())
            return bitmap;

        if (blurWidth <= 0)
            return bitmap;

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        Bitmap backBitmap = null;

        // Portrait: height stays h and width shrinks so the padded aspect is kept. Example w=100,
        // h=200, blur 10: scale 220/120 ≈ 1.833, width = (int)(109.09 + 0.5) = 109, and the
        // picture lands in Rect(10, 10, 99, 190).
        if (h > w) {
            float heightPlus = h + 2 * blurWidth;
            float widthPlus = w + 2 * blurWidth;
            float scale = heightPlus / widthPlus;

            int width = (int) (h / scale + (0.5f));
            int height = h;
            backBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(backBitmap);

            Paint tPaint = new Paint();
            tPaint.setColor(shadowColor);
            tPaint.setShadowLayer(blurWidth, 0f, 0f, shadowColor);
            Rect rect = new Rect(blurWidth, blurWidth, width - blurWidth, height
                    - blurWidth);
            Rect rect1 = new Rect(rect);
            canvas.drawRect(rect1, tPaint);

            // Clears the shadow layer so the picture itself is drawn without a blur halo on top of
            // the backing rectangle.
            tPaint.setShadowLayer(0f, 0f, 0f, 0);

            canvas.drawBitmap(bitmap, null, rect, tPaint);
        } else {
            float heightPlus = h + 2 * blurWidth;
            float widthPlus = w + 2 * blurWidth;
            float scale = heightPlus / widthPlus;
            int width = w;
            int height = (int) (width * scale + (0.5f));
            backBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(backBitmap);

            Paint tPaint = new Paint();
            tPaint.setColor(shadowColor);
            tPaint.setShadowLayer(blurWidth, 0f, 0f, shadowColor);
            Rect rect = new Rect(blurWidth, blurWidth, width - blurWidth, height
                    - blurWidth);

            Rect rect1 = new Rect(rect);
            canvas.drawRect(rect1, tPaint);

            tPaint.setShadowLayer(0f, 0f, 0f, 0);
            canvas.drawBitmap(bitmap, null, rect, tPaint);
        }
        return backBitmap;
    }

    /**
     * Animates backgroundView's background color from the stored backgroundColor to targetColor
     * over 800 ms; ArgbEvaluator blends each channel separately instead of interpolating the
     * packed int.
     */
    private void animateBackground(int targetColor) {
        ValueAnimator colorAnimator = ObjectAnimator.ofInt(backgroundView, "backgroundColor",
                backgroundColor, targetColor);
        colorAnimator.setDuration(800);
        colorAnimator.setEvaluator(new ArgbEvaluator());
        colorAnimator.start();
    }

    /**
     * Returns a copy whose four edges fade to transparent over mosaicIntensity pixels. Null or
     * recycled input is returned as is.
     */
    private Bitmap createEdgeFadeBitmap(Bitmap source) {
        if (source == null)
            return source;
        if (source.isRecycled())
            return source;
        Bitmap result;
        try {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            try {
                result = Bitmap.createBitmap(source.getWidth() / 2, source.getHeight() / 2, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e1) {
                result = Bitmap.createBitmap(source.getWidth() / 4, source.getHeight() / 4, Bitmap.Config.ARGB_8888);
            }
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        Rect dstRect = new Rect(0, 0, result.getWidth(), result.getHeight());
        // The white fill shows through any transparent pixels of the source before the edges are
        // faded.
        canvas.drawRect(dstRect, paint);
        canvas.drawBitmap(source, null, dstRect, paint);
        Paint gradientPaint = new Paint();
        float fadeDistance = mosaicIntensity;
        int width = result.getWidth();
        int height = result.getHeight();

        float paddingWidth = width - fadeDistance;
        float paddingHeight = height - fadeDistance;

        // 0xFFFFFF is white with alpha 0, and with DST_IN only the gradient's alpha matters, so
        // the destination goes from 0 alpha at the edge to full at fadeDistance. Example:
        // intensity 40 on a 400 px wide result fades x 0..40 and 360..400. Corners are covered by
        // two bands, so their alphas multiply. An intensity of 0 gives empty bands and no fade.
        Shader leftShader = new LinearGradient(0, 0, fadeDistance, 0, 0xFFFFFF, Color.WHITE, Shader.TileMode.CLAMP);
        gradientPaint.setShader(leftShader);
        gradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawRect(0, 0, fadeDistance, height, gradientPaint);

        Shader rightShader = new LinearGradient(paddingWidth, 0, width, 0, Color.WHITE, 0xFFFFFF, Shader.TileMode.CLAMP);
        gradientPaint.setShader(rightShader);
        canvas.drawRect(paddingWidth, 0, width, height, gradientPaint);

        Shader topShader = new LinearGradient(0, 0, 0, fadeDistance, 0xFFFFFF, Color.WHITE, Shader.TileMode.CLAMP);
        gradientPaint.setShader(topShader);
        canvas.drawRect(0, 0, width, fadeDistance, gradientPaint);

        Shader bottomShader = new LinearGradient(0, paddingHeight, 0, height, Color.WHITE, 0xFFFFFF, Shader.TileMode.CLAMP);
        gradientPaint.setShader(bottomShader);
        canvas.drawRect(0, paddingHeight, width, height, gradientPaint);

        return result;
    }

    /**
     * Sets the drawable as the background of the backdrop view behind the picture.
     */
    private void setBackgroudTop(Drawable drawable) {
        applyBackground(backgroundView, drawable);
    }
    public SizeView(Context context, AttributeSet atts) {
        super(context, atts);
        this.context = context;
        // Inflation must happen here because nearly every other method dereferences the child
        // views found in initViews.
        initViews();
    }
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated layout to this view, so the findViewById lookups below search it.
        inflater.inflate(LayoutIds.view_size, this, true);
        dragSnapView = (DragSnapView) findViewById(ViewIds.drag_snap_view);
        backgroundView = (IgnoreRecycleImageView) findViewById(ViewIds.img_background);
        imageView = (SquareImageViewTouch) findViewById(ViewIds.img_picture);
        // Starts in fit-to-screen mode; toggleDisplayType switches between this and the fill type.
        imageView.setDisplayType(DisplayType.FIT_TO_SCREEN);
        touchPointView = (TouchPointView) findViewById(ViewIds.touch_point_view);
        backgroundDrawable = new ColorDrawable(Color.WHITE);
        fadeAnimation.setDuration(800);
        // setFillAfter keeps the background at full opacity after the fade instead of snapping
        // back.
        fadeAnimation.setFillAfter(true);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationStart(Animation animation) {

            }
        });
        stickerCanvasView = (StickerCanvasView) findViewById(ViewIds.sticker_canvas_view);
        // Starts the sticker layer empty and accepting touches.
        stickerCanvasView.removeAllStickers();
        stickerCanvasView.enableTouch();

    }

    private void applyBackground(ImageView imageView, Drawable background) {
        imageView.setBackground(background);
    }

    /**
     * Applies the edge fade to pictureBitmap regardless of any effect result. It uses
     * setImageBitmap rather than the setImageBitmapWithStatKeep call that setMosaicIntensity uses.
     */
    public void applyMosaic(int intensity, boolean withDefault) {
        mosaicIntensity = intensity;
        Bitmap targetBitmap = pictureBitmap;
        Bitmap edgeFadeBitmap = createEdgeFadeBitmap(targetBitmap);

        imageView.setImageBitmap(null);
        imageView.setImageBitmap(edgeFadeBitmap);

        mosaicApplied = true;
        // Clearing the shadow flag keeps the two looks exclusive.
        shadowApplied = false;
    }

    /**
     * Falls back to white when no background is set. Bounds are set to the view size because
     * Drawable.draw paints only inside its bounds.
     */
    public void resetBackground() {
        if (backgroundDrawable == null)
            backgroundDrawable = new ColorDrawable(Color.WHITE);
        backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
        setSquareBackground(backgroundDrawable);
    }
    @Override
    public void onVisibilityChanged(Boolean visible) {
        // Locks image gestures while the eyedropper is visible, so touches go to the picker.
        imageView.setLockTouch(visible);
    }
    @Override
    public void onColorPicked(int color, boolean animated) {
        backgroundColor = color;

        if (animated) {
            Drawable background = new ColorDrawable(color);
            setSquareBackground(background);
        } else {
            if (backgroundDrawable instanceof BitmapDrawable) {
                setBackgroudTop(null);
                recycleDrawable(backgroundDrawable);
            }
            backgroundDrawable = new ColorDrawable(color);
            setBackgroudTop(backgroundDrawable);
        }
    }

    public void zoom(float scale) {
        imageView.zoomBy(scale);
    }
    /**
     * Falls back to FIT_TO_SCREEN when the image view is null.
     */
    public DisplayType getDisplayType() {
        return imageView != null ? imageView.getDisplayType() : DisplayType.FIT_TO_SCREEN;
    }

    public DragSnapView getDragSnapView() {
        return dragSnapView;
    }


    public interface SizeChangedListener {
    }

    public float getSizeScale() {
        return imageView.getScale();
    }

    public StickerCanvasView getStickerCanvasView() {
        return stickerCanvasView;
    }
    /**
     * Needed after a size change so exportBitmap draws the background across the whole view.
     */
    public void refreshBounds() {
        backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
        invalidate();
    }

    public void toggleDisplayType() {
        if (imageView == null)
            return;

        DisplayType type = imageView.getDisplayType();
        // Fill is FIT_WIDTH or FIT_HEIGHT, whichever covers the whole view.
        if (type != DisplayType.FIT_TO_SCREEN) {
            imageView.setDisplayType(DisplayType.FIT_TO_SCREEN);
        } else {
            imageView.setDisplayType(imageView.getFillType());
        }
        // Reset so the new display type computes a fresh base matrix.
        imageView.resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int topLimit = ScreenUtil.dip2px(getContext(), 90f);

        int dimension = ScreenUtil.getScreenHeight(getContext()) - ScreenUtil.dip2px(getContext(), 150f) - h;
        if (dimension > topLimit) {
            int difference = topLimit - (dimension / 2);
            if (difference > 0) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
                layoutParams.topMargin -= difference;
            }
        }
    }

    public void setDisplayType2(DisplayType type) {
        if (imageView != null) {
            imageView.setDisplayType(type);
            imageView.resetMatrix();
        }
    }

    /**
     * Renders only the image layer with the view's current matrix at view size, leaving the rest
     * transparent, so the background is not included. Prefers effectBitmap, then pictureBitmap,
     * and the shadow and edge-fade variants are not drawn. setStrawable hands this result to the
     * eyedropper as its color source.
     */
    public Bitmap captureBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        Matrix matrix = new Matrix();
        matrix.set(imageView.getImageViewMatrix());
        if (effectBitmap != null && !effectBitmap.isRecycled()) {
            canvas.drawBitmap(effectBitmap, matrix, null);
        } else if (pictureBitmap != null && !pictureBitmap.isRecycled()) {
            canvas.drawBitmap(pictureBitmap, matrix, null);
        }

        return bitmap;
    }

    /**
     * Composes background and image at an output width. Square views produce width × width;
     * otherwise height = width / aspect. For example, a 1080 × 1350 view exported at 2160 gives
     * scale 0.8 and height 2700.
     */
    public Bitmap exportBitmap(int width) {
        Bitmap canvasBitmap;
        Canvas canvas;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        float scale = ((float) getWidth()) / ((float) getHeight());
        if (getWidth() == getHeight()) {
            canvasBitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
            if (canvasBitmap == null) {
                canvasBitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_4444);
            }
            if (canvasBitmap == null) {
                return null;
            }

            canvas = new Canvas(canvasBitmap);
            canvas.drawColor(Color.WHITE);
            // The hue filter applies only to the background pass; paint.reset below removes it
            // before the image is drawn.
            paint.setColorFilter(ColorFilterUtils.createHueFilter(hueValue));
            // The background is rendered at view size and then scaled into the output, so its
            // drawable bounds should match the view.
            Bitmap backgroundBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas backgroundCanvas = new Canvas(backgroundBitmap);
            if (backgroundDrawable != null)
                backgroundDrawable.draw(backgroundCanvas);

            if (backgroundBitmap != null) {
                canvas.drawBitmap(backgroundBitmap, null, new Rect(0, 0, width, width), paint);
                if (!backgroundBitmap.isRecycled()) {
                    backgroundBitmap.recycle();
                }
            }
            paint.reset();
            paint.setAntiAlias(true);
            // 获取当前图片
            Bitmap currentBitmap = null;
            // 首先检查是否应用了阴影效果
            if (shadowApplied) {
                if (effectBitmap != null && !effectBitmap.isRecycled()) {
                    currentBitmap = createShadowBitmap(effectBitmap, Color.BLACK, shadowRadius);
                } else {
                    currentBitmap = createShadowBitmap(pictureBitmap, Color.BLACK, shadowRadius);
                }
            }
            // 检查是否应用了马赛克效果
            try {
                if (mosaicApplied) {
                    currentBitmap = effectBitmap != null && !effectBitmap.isRecycled()
                            ? createEdgeFadeBitmap(effectBitmap)
                            : createEdgeFadeBitmap(pictureBitmap);
                }
            } catch (Exception e) {
            }
            // 如果没有应用任何特效，使用原始图片，优先使用effectBitmap
            if (currentBitmap == null || currentBitmap.isRecycled()) {
                currentBitmap = effectBitmap != null && !effectBitmap.isRecycled() ? effectBitmap : pictureBitmap;
            }

            if (currentBitmap != null && !currentBitmap.isRecycled()) {
                Matrix matrix = new Matrix();
                matrix.set(imageView.getImageViewMatrix());

                // Maps the view-space image matrix to output pixels. Example: imageView 1080 px
                // wide and export 2160 give factor 2, so a picture at view x 100 lands at x 200.
                float scaleFactor = ((float) width) / ((float) imageView.getWidth());
                matrix.postScale(scaleFactor, scaleFactor);
                canvas.drawBitmap(currentBitmap, matrix, paint);
                matrix.postScale(1f / scaleFactor, 1f / scaleFactor);
            }
        } else {
            // Rounded to the nearest pixel; the same background, variant and matrix steps as the
            // square branch follow with this height.
            int height = (int) ((((float) width) / scale) + 0.5f);
            canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(canvasBitmap);
            canvas.drawColor(Color.WHITE);
            paint.setColorFilter(ColorFilterUtils.createHueFilter(hueValue));
            Bitmap backgroundBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas backgroundCanvas = new Canvas(backgroundBitmap);
            if (backgroundDrawable != null)
                backgroundDrawable.draw(backgroundCanvas);
            if (backgroundBitmap != null) {
                canvas.drawBitmap(backgroundBitmap, null, new Rect(0, 0, width, height), paint);
                if (!backgroundBitmap.isRecycled()) {
                    backgroundBitmap.recycle();
                }
            }
            paint.reset();
            paint.setAntiAlias(true);
            Bitmap currentBitmap = null;
            // 首先检查是否应用了阴影效果
            if (shadowApplied) {
                if (effectBitmap != null && !effectBitmap.isRecycled()) {
                    currentBitmap = createShadowBitmap(effectBitmap, Color.BLACK, shadowRadius);
                } else {
                    currentBitmap = createShadowBitmap(pictureBitmap, Color.BLACK, shadowRadius);
                }
            }
            // 检查是否应用了马赛克效果
            try {
                if (mosaicApplied) {
                    currentBitmap = effectBitmap != null && !effectBitmap.isRecycled()
                            ? createEdgeFadeBitmap(effectBitmap)
                            : createEdgeFadeBitmap(pictureBitmap);
                }
            } catch (Exception e) {
            }
            // 如果没有应用任何特效，使用原始图片，优先使用effectBitmap
            if (currentBitmap == null || currentBitmap.isRecycled()) {
                currentBitmap = effectBitmap != null && !effectBitmap.isRecycled() ? effectBitmap : pictureBitmap;
            }

            if (currentBitmap != null && !currentBitmap.isRecycled()) {
                Matrix matrix = new Matrix();
                matrix.set(imageView.getImageViewMatrix());

                float scaleFactor = ((float) width) / ((float) imageView.getWidth());
                matrix.postScale(scaleFactor, scaleFactor);
                canvas.drawBitmap(currentBitmap, matrix, paint);
                matrix.postScale(1f / scaleFactor, 1f / scaleFactor);
            }
        }
        return canvasBitmap;
    }

    public void setBackgroundTopColor(int color) {
        animateBackground(color);
    }

    public void setHueValue(float hue) {
        hueValue = hue;
    }

    /**
     * Uses effectBitmap only once a pipeline result has arrived and is usable, else pictureBitmap,
     * then shows its edge-faded copy. applyEffect calls this to keep the fade in step with a new
     * effect.
     */
    public void setMosaicIntensity(int intensity) {
        mosaicIntensity = intensity;
        Bitmap targetBitmap = effectReady && effectBitmap != null && !effectBitmap.isRecycled() ? effectBitmap : pictureBitmap;
        Bitmap edgeFadeBitmap = createEdgeFadeBitmap(targetBitmap);

        imageView.setImageBitmapWithStatKeep(null);
        imageView.setImageBitmapWithStatKeep(edgeFadeBitmap);

        mosaicApplied = true;
        shadowApplied = false;
    }

    /**
     * Ignores null or recycled input. releaseBitmaps clears all three WbRes and recycles both
     * bitmaps, so earlier effects are dropped.
     */
    public void setPictureImageBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            releaseBitmaps();
            pictureBitmap = bitmap;
            imageView.setImageBitmap(pictureBitmap);
            backgroundView.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * Replaces the source but keeps wbRes, so the main effect is rerun on the new picture, while
     * the left and back resources are dropped. The shadow and edge-fade flags are reset before the
     * rerun.
     */
    public void setPictureImageBitmapWithEffect(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            leftWbRes = null;
            backWbRes = null;

            // Detached from the view before the old bitmaps are recycled.
            imageView.setImageBitmap(null);
            if (pictureBitmap != null && !pictureBitmap.isRecycled()) {
                pictureBitmap.recycle();
                pictureBitmap = null;
            }
            if (effectBitmap != null && !effectBitmap.isRecycled()) {
                effectBitmap.recycle();
                effectBitmap = null;
            }

            pictureBitmap = bitmap;
            imageView.setImageBitmap(pictureBitmap);

            if (wbRes != null) {
                shadowApplied = false;
                mosaicApplied = false;
                applyEffect(null);
            }
        }
    }

    public void setRotateDegree(float degree) {
        if (imageView != null)
            imageView.rotateTo(degree);
    }

    public void setScale(float scale) {
        if (imageView != null)
            imageView.setZoom(scale);
    }

    /**
     * With a positive width and no shadow yet, a shadowed copy is shown. If an effect bitmap
     * exists it is kept unshadowed; otherwise pictureBitmap is kept unshadowed too. Mosaic and
     * shadow flags are kept exclusive. In all other cases the effect pipeline reruns.
     */
    public void setShadow(int width) {
        shadowRadius = width;
        if (width > 0 && !shadowApplied) {
            if (effectBitmap != null && !effectBitmap.isRecycled()) {
                Bitmap bitmap = createShadowBitmap(effectBitmap, Color.BLACK, width);
                imageView.setImageBitmapWithStatKeep(null);
                imageView.setImageBitmapWithStatKeep(bitmap);
            } else {
                if (pictureBitmap != null && !pictureBitmap.isRecycled()) {
                    Bitmap bitmap = createShadowBitmap(pictureBitmap, Color.BLACK, width);
                    imageView.setImageBitmapWithStatKeep(bitmap);
                }
            }
            mosaicApplied = false;
            shadowApplied = true;
        } else {
            shadowApplied = false;
            // Reached for a non-positive width or when a shadow is already shown. With width ≤ 0
            // the rerun leaves the flag cleared. With a new positive width it redraws the shadow
            // at the new radius from the fresh effect result and sets the flag again.
            applyEffect(null);
        }
    }

    public void setShadowed(boolean shadowed) {
        // Sets the flag only, so nothing is redrawn now, but later exports include a shadow.
        shadowApplied = shadowed;
    }

    public SizeChangedListener getSizeChanged() {
        return null;
    }

    public void setSizeChanged(SizeChangedListener listener) {

    }

    public void setSizeReversal(float rotateScale) {
        imageView.flip(rotateScale);
    }

    public void setSizeRotation(float degree) {
        imageView.rotateBy(degree);
    }

    public void setSizeRotationEnable(boolean enable) {
        imageView.setRotationEnabled(enable);
    }

    public void setSizeScaleEnable(boolean enable) {
        imageView.setScaleEnabled(enable);
    }

    /**
     * Stores the drawable so exportBitmap and refreshBounds use it, shows it, and fades it in.
     */
    public void setSquareBackground(Drawable background) {
        backgroundDrawable = background;
        setBackgroudTop(background);
        backgroundView.startAnimation(fadeAnimation);
    }

    /**
     * Repeated calls with the same value are ignored. The controller is built on first use with
     * this view as both listeners. On enable, the current image layer from captureBitmap becomes
     * the color source.
     */
    public void setStrawable(Boolean enable) {
        if (strawEnabled.equals(enable)) {
            return;
        }

        strawEnabled = enable;
        if (strawPicker == null) {
            strawPicker = new ColorPickerController(context, touchPointView);
            strawPicker.setListeners(this, this);
        }
        if (enable) {
            Bitmap areaBitmap = captureBitmap();
            if (areaBitmap != null) {
                strawPicker.setSourceBitmap(areaBitmap);
            } else {
                enable = false;
            }
        }
        strawPicker.setPickerVisible(enable);
    }

    /**
     * Only a BitmapDrawable's bitmap is recycled; other drawables are left alone.
     */
    public void recycleDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Detaches the image before recycling so the view never draws a recycled bitmap.
     */
    public void clearBitmaps() {
        leftWbRes = null;
        wbRes = null;
        backWbRes = null;

        imageView.setImageBitmap(null);

        if (pictureBitmap != null && !pictureBitmap.isRecycled()) {
            pictureBitmap.recycle();
            pictureBitmap = null;
        }

        if (effectBitmap != null && !effectBitmap.isRecycled()) {
            effectBitmap.recycle();
            effectBitmap = null;
        }
    }

    public void releaseBitmaps() {
        clearBitmaps();
    }

    /**
     * A null resource is ignored, and the callback is then never invoked. A new main resource
     * resets both shadow and edge fade before rerunning the pipeline.
     */
    public void applyWbRes(WBRes res, final OnCompleteListener callback) {
        if (res != null) {
            this.wbRes = res;
            shadowApplied = false;
            mosaicApplied = false;
            applyEffect(callback);
        }
    }

    /**
     * Unlike applyWbRes, the edge-fade flag is kept, so applyEffect reapplies the fade to the new
     * result.
     */
    public void applyLeftWbRes(WBRes res, final OnCompleteListener callback) {
        if (res != null) {
            this.leftWbRes = res;
            shadowApplied = false;
            applyEffect(callback);
        }
    }
}
