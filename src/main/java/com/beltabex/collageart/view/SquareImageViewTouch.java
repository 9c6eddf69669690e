package com.beltabex.collageart.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * The square editor's zoomable photo: adds to ImageViewTouch stepwise zoom, rotation (also with
 * two fingers when enabled), flips, a fill display type, a touch lock and a bitmap swap that keeps
 * the zoom, pan and rotation.
 */
public class SquareImageViewTouch extends ImageViewTouch {
    private boolean rotationEnabled;
    private boolean lockTouch;
    private float rotationDegrees;
    private double lastAngle = Double.NaN;
    private Matrix keptMatrix;

    public SquareImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Multiplies the current zoom by factor, around the view's centre. */
    public void zoomBy(float factor) {
        mSuppMatrix.postScale(factor, factor, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(getImageViewMatrix());
    }

    /** Sets the zoom to scale. */
    public void setZoom(float scale) {
        zoomBy(scale / getScale());
    }

    /** Turns the photo by degrees around the view's centre. */
    public void rotateBy(float degrees) {
        rotationDegrees += degrees;
        mSuppMatrix.postRotate(degrees, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(getImageViewMatrix());
    }

    /** Turns the photo to degrees from where it started. */
    public void rotateTo(float degrees) {
        rotateBy(degrees - rotationDegrees);
    }

    /** 180 mirrors the photo left to right; any other value mirrors it top to bottom. */
    public void flip(float degrees) {
        if (degrees == 180f) {
            mSuppMatrix.postScale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
        } else {
            mSuppMatrix.postScale(1f, -1f, getWidth() / 2f, getHeight() / 2f);
        }
        setImageMatrix(getImageViewMatrix());
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /** While locked, touches pass through to the views underneath. */
    public void setLockTouch(Boolean lock) {
        lockTouch = lock;
    }

    /**
     * The display type that fills the view: FIT_WIDTH when fitting the width also covers the
     * height, else FIT_HEIGHT.
     */
    public DisplayType getFillType() {
        return getDefaultScale(DisplayType.FIT_WIDTH) >= getDefaultScale(DisplayType.FIT_HEIGHT) ? DisplayType.FIT_WIDTH
                : DisplayType.FIT_HEIGHT;
    }

    /**
     * Shows bitmap with the current zoom, pan and rotation kept: the library resets them at the
     * next layout, and they are put back right after it.
     */
    public void setImageBitmapWithStatKeep(Bitmap bitmap) {
        Matrix keep = new Matrix(mSuppMatrix);
        setImageBitmap(bitmap);
        keptMatrix = keep;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (keptMatrix != null && !getBitmapChanged()) {
            mSuppMatrix.set(keptMatrix);
            keptMatrix = null;
            setImageMatrix(getImageViewMatrix());
        }
    }

    /** The scale of a matrix that may also rotate or mirror: the length of its x axis. */
    @Override
    protected float getScale(Matrix matrix) {
        return (float) Math.hypot(getValue(matrix, Matrix.MSCALE_X), getValue(matrix, Matrix.MSKEW_Y));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockTouch) {
            return false;
        }
        if (rotationEnabled && event.getPointerCount() == 2) {
            double angle = Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
            if (!Double.isNaN(lastAngle) && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                rotateBy((float) (angle - lastAngle));
            }
            lastAngle = angle;
        } else {
            lastAngle = Double.NaN;
        }
        return super.onTouchEvent(event);
    }
}
