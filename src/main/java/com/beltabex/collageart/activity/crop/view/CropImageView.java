/*
 * Keeps two rectangles in view coordinates: imageRect, where the drawable sits after an
 * aspect-preserving fit, and frame, the crop window inside it. layoutFrame rebuilds both when the
 * drawable, the ratio or the view size changes, which throws away any dragging done so far.
 * onTouchEvent picks a drag mode on down and moves or resizes the frame on move. getCropImage maps
 * the frame back to bitmap pixels using the fit scale.
 */
package com.beltabex.collageart.activity.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted in the view with a crop frame over it. Dragging inside the frame moves it,
 * dragging a corner resizes it; both stay on the image.
 */
public class CropImageView extends View {
    /**
     * NONE ignores moves, MOVE translates the frame, and each corner value tells resizeTo which
     * two edges to move.
     */
    private static final int NONE = 0, MOVE = 1, LEFT_TOP = 2, RIGHT_TOP = 3, LEFT_BOTTOM = 4, RIGHT_BOTTOM = 5;

    private Drawable drawable;
    private int frameWidth, frameHeight;
    /**
     * Any value of 0 or below leaves the frame free-form, because both uses test ratioWH > 0.
     */
    private float ratioWH;
    private final RectF imageRect = new RectF();
    private final RectF frame = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 24 dp in pixels, used both as the grab distance around a corner and as the smallest frame
     * side resizeTo allows.
     */
    private final float touchSize;
    private int mode = NONE;
    /**
     * Position of the previous event. Because it is also set on down, the first move's delta is
     * measured from the touch-down point.
     */
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSize = 24 * getResources().getDisplayMetrics().density;
        dimPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * Sets the image. The frame starts width x height view pixels large, centred; 0 makes it cover
     * the whole image.
     */
    public void setDrawable(Drawable drawable, int width, int height) {
        this.drawable = drawable;
        this.frameWidth = width;
        this.frameHeight = height;
        layoutFrame();
        invalidate();
    }

    /** Keeps the frame at width/height = ratio; 0 lets it take any shape. */
    public void setFloatRationWH(float ratio) {
        this.ratioWH = ratio;
        layoutFrame();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutFrame();
    }

    private void layoutFrame() {
        // Nothing is placed until there is both a drawable and a measured size; onSizeChanged
        // calls this again after layout.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float iw = drawable.getIntrinsicWidth(), ih = drawable.getIntrinsicHeight();
        // Example: a 1000x800 view and a 2000x1000 image give scale min(0.5, 0.8) = 0.5, an image
        // 1000x500, left 0 and top 150.
        float scale = Math.min(getWidth() / iw, getHeight() / ih);
        float left = (getWidth() - iw * scale) / 2, top = (getHeight() - ih * scale) / 2;
        imageRect.set(left, top, left + iw * scale, top + ih * scale);
        frame.set(imageRect);
        if (frameWidth > 0 && frameHeight > 0) {
            // Shrinks by half the surplus on each axis. Example: imageRect 1000x500 and a 600x600
            // request give insets (200, 0), because the negative height surplus is clamped,
            // leaving 600x500.
            frame.inset(Math.max(0, (imageRect.width() - frameWidth) / 2), Math.max(0, (imageRect.height() - frameHeight) / 2));
        }
        if (ratioWH > 0) {
            // The longer side is trimmed, centred. Example: 600x500 with ratio 1 is 1.2 > 1, so
            // each side is inset by 50, giving 500x500.
            if (frame.width() / frame.height() > ratioWH) {
                frame.inset((frame.width() - frame.height() * ratioWH) / 2, 0);
            } else {
                frame.inset(0, (frame.height() - frame.width() / ratioWH) / 2);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable == null) {
            return;
        }
        // Bounds are rounded to whole pixels on each draw.
        drawable.setBounds(Math.round(imageRect.left), Math.round(imageRect.top), Math.round(imageRect.right),
                Math.round(imageRect.bottom));
        drawable.draw(canvas);
        // Four dim strips: above and below at full image width, then left and right only between
        // frame top and bottom, so no strip overlaps another.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, dimPaint);
        canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, dimPaint);
        canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, dimPaint);
        canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, dimPaint);
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawable == null) {
            // Without a drawable, touches are not consumed.
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Corners are tested in order, so when the frame is small enough for two corners
                // to lie within touchSize, the earlier one wins. Corner zones also reach touchSize
                // outside the frame.
                mode = near(x, frame.left) && near(y, frame.top) ? LEFT_TOP
                        : near(x, frame.right) && near(y, frame.top) ? RIGHT_TOP
                        : near(x, frame.left) && near(y, frame.bottom) ? LEFT_BOTTOM
                        : near(x, frame.right) && near(y, frame.bottom) ? RIGHT_BOTTOM
                        : frame.contains(x, y) ? MOVE : NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    // Clamps the delta so the frame cannot leave imageRect. Example: frame.left is
                    // 10 past imageRect.left and the finger moves -30, so dx becomes max(-10, -30)
                    // = -10.
                    float dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, x - lastX));
                    float dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, y - lastY));
                    frame.offset(dx, dy);
                } else if (mode != NONE) {
                    resizeTo(x, y);
                }
                invalidate();
                break;
            // Up, cancel and any other action end the drag.
            default:
                mode = NONE;
                break;
        }
        lastX = x;
        lastY = y;
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    private boolean near(float a, float b) {
        return Math.abs(a - b) <= touchSize;
    }

    /** Moves the dragged corner to (x, y), kept on the image and at least one touch size away. */
    private void resizeTo(float x, float y) {
        // RIGHT_BOTTOM leaves both flags false, so its right and bottom edges move.
        boolean left = mode == LEFT_TOP || mode == LEFT_BOTTOM, top = mode == LEFT_TOP || mode == RIGHT_TOP;
        if (left) {
            frame.left = Math.max(imageRect.left, Math.min(x, frame.right - touchSize));
        } else {
            frame.right = Math.min(imageRect.right, Math.max(x, frame.left + touchSize));
        }
        if (top) {
            frame.top = Math.max(imageRect.top, Math.min(y, frame.bottom - touchSize));
        } else {
            frame.bottom = Math.min(imageRect.bottom, Math.max(y, frame.top + touchSize));
        }
        // The height is first derived from the new width and anchored at the opposite edge,
        // clamped to the image. The width is then derived from that height. Example: ratio 2 and
        // width 400 ask for height 200; if only 150 fits, the width becomes 300.
        if (ratioWH > 0) {
            float h = frame.width() / ratioWH;
            if (top) {
                frame.top = Math.max(imageRect.top, frame.bottom - h);
            } else {
                frame.bottom = Math.min(imageRect.bottom, frame.top + h);
            }
            float w = frame.height() * ratioWH;
            if (left) {
                frame.left = frame.right - w;
            } else {
                frame.right = frame.left + w;
            }
        }
    }

    /** The part of the bitmap under the frame, at the bitmap's own resolution; null without one. */
    public Bitmap getCropImage() {
        // Covers a drawable that is not a bitmap and a view not yet laid out.
        if (!(drawable instanceof BitmapDrawable) || imageRect.isEmpty()) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        // Width alone gives the view-to-bitmap factor, because the fit keeps the aspect ratio.
        // Example: a 2000 px bitmap in a 1000 px imageRect gives 2, so a frame 100 px in starts at
        // x = 200.
        float scale = bitmap.getWidth() / imageRect.width();
        int x = Math.max(0, Math.round((frame.left - imageRect.left) * scale));
        int y = Math.max(0, Math.round((frame.top - imageRect.top) * scale));
        // Rounding could overshoot the bitmap edge, so the size is cut to what remains after x and
        // y.
        int w = Math.min(bitmap.getWidth() - x, Math.round(frame.width() * scale));
        int h = Math.min(bitmap.getHeight() - y, Math.round(frame.height() * scale));
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }
}
