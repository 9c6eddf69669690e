/*
 * Keeps the stickers in one list whose order is both draw order and hit-test order, last on top,
 * plus one selected sticker framed in white. Each sticker's Matrix maps its bitmap into view
 * space; hits are tested through its inverse, and gestures edit it in place. A gesture runs as
 * ACTION_DOWN choosing a sticker, moves updating its matrix, and ACTION_UP deciding whether it was
 * a tap. Touches pass through until enableTouch() is called.
 */
package org.obvivex.instasticker.drawonview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import sticker.Sticker;

/**
 * Draws the stickers over the picture and moves them by touch: one finger drags the touched
 * sticker, two fingers scale it. A tap reports the sticker to the callback: onStickerClick when it
 * was not selected yet, onStickerEdit when it already was. A touch on no sticker clears the
 * selection and is left to the views below.
 */
public class StickerCanvasView extends View {

    public interface StickerCallBack {
        void onStickerClick(Sticker sticker);

        void onStickerEdit(Sticker sticker);

        void onStickerUnselected();
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private Sticker selected;
    private StickerCallBack callBack;
    /**
     * While false, onTouchEvent returns false and every touch goes to the views below.
     */
    private boolean touchEnabled = false;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Whether the sticker hit on ACTION_DOWN was already the selected one; ACTION_UP uses it to
     * choose edit over click.
     */
    private boolean wasSelected;
    /**
     * Set once the finger strays more than 8 pixels from the down point or a second finger lands;
     * a moved gesture reports no tap.
     */
    private boolean moved;
    /**
     * downX/downY stay at the touch start for the tap test, lastX/lastY follow each event for drag
     * deltas, and lastDistance is the previous pinch span, 0 meaning no baseline.
     */
    private float lastX, lastY, downX, downY, lastDistance;

    public StickerCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        // Stroke of 2 dp in pixels: at density 3 the frame is 6 px wide.
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setStickerCallBack(StickerCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Adds a sticker: its matrix becomes matrix, then scale, then translate. The new sticker is
     * selected.
     */
    public void addSticker(Sticker sticker, Matrix matrix, Matrix translate, Matrix scale) {
        // postConcat applies each later matrix after the earlier ones: with scale 2 and translate
        // (10,0), bitmap point (5,5) goes to (10,10), then to (20,10).
        sticker.matrix.set(matrix);
        sticker.matrix.postConcat(scale);
        sticker.matrix.postConcat(translate);
        stickers.add(sticker);
        selected = sticker;
        invalidate();
    }

    public int getStickersCount() {
        return stickers.size();
    }

    /** Starts taking touches. */
    public void enableTouch() {
        touchEnabled = true;
    }

    /** Clears the selection. */
    public void clearSelection() {
        selected = null;
        invalidate();
    }

    /** Removes every sticker. */
    public void removeAllStickers() {
        stickers.clear();
        selected = null;
        invalidate();
    }

    public Sticker getSelectedSticker() {
        return selected;
    }

    public void removeSticker(Sticker sticker) {
        stickers.remove(sticker);
        // Removing the selected sticker also clears the selection, so no frame is drawn for a
        // sticker that is gone.
        if (selected == sticker) {
            selected = null;
        }
        invalidate();
    }

    /** Mirrors the selected sticker left to right about its centre. */
    public void mirrorSelected() {
        if (selected != null) {
            // preScale works in the sticker's own bitmap space, about the bitmap centre, so it
            // stays in place: for width 100, x=0 lands where x=100 was.
            selected.matrix.preScale(-1, 1, selected.getBitmapWidth() / 2f, selected.getBitmapHeight() / 2f);
            invalidate();
        }
    }

    /** Flips the selected sticker upside down about its centre. */
    public void flipSelected() {
        if (selected != null) {
            selected.matrix.preScale(1, -1, selected.getBitmapWidth() / 2f, selected.getBitmapHeight() / 2f);
            invalidate();
        }
    }

    /** The stickers alone, at this view's size, on a transparent bitmap; null when there are none. */
    public Bitmap getResultBitmap() {
        // Returns null when there are no stickers or the view has not been laid out yet.
        if (stickers.isEmpty() || getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Unlike onDraw, no selection frame is drawn into the result.
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        return bitmap;
    }

    /**
     * The axis-aligned box of the mapped bitmap; for a rotated sticker it is larger than the
     * sticker itself.
     */
    private RectF bounds(Sticker sticker) {
        RectF rect = new RectF(0, 0, sticker.getBitmapWidth(), sticker.getBitmapHeight());
        sticker.matrix.mapRect(rect);
        return rect;
    }

    private Sticker stickerAt(float x, float y) {
        // Searches from the end, so the topmost sticker under the point wins.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            Matrix inverse = new Matrix();
            // A matrix that cannot be inverted, such as a zero scale, makes its sticker
            // untouchable.
            if (sticker.matrix.invert(inverse)) {
                float[] p = {x, y};
                inverse.mapPoints(p);
                // The test runs in bitmap space, so rotated or mirrored stickers are hit exactly;
                // edges count as inside.
                if (p[0] >= 0 && p[1] >= 0 && p[0] <= sticker.getBitmapWidth() && p[1] <= sticker.getBitmapHeight()) {
                    return sticker;
                }
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (selected != null) {
            canvas.drawRect(bounds(selected), framePaint);
        }
    }

    private float distance(MotionEvent event) {
        // Only the first two pointers are measured.
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                Sticker hit = stickerAt(event.getX(), event.getY());
                if (hit == null) {
                    if (selected != null) {
                        clearSelection();
                        if (callBack != null) {
                            callBack.onStickerUnselected();
                        }
                    }
                    // Not consuming the down means the rest of this gesture is not delivered here.
                    return false;
                }
                // Compared before selected is reassigned, so it reflects the state before this
                // touch.
                wasSelected = hit == selected;
                selected = hit;
                // The touched sticker comes to the top.
                stickers.remove(hit);
                // At the end of the list it is drawn last and found first by stickerAt.
                stickers.add(hit);
                moved = false;
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger sets the baseline; a third finger leaves it unchanged.
                if (event.getPointerCount() == 2) {
                    lastDistance = distance(event);
                    // A pinch never counts as a tap.
                    moved = true;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (selected == null) {
                    return true;
                }
                if (event.getPointerCount() >= 2) {
                    float d = distance(event);
                    // With no baseline, the first move only records the distance, so the sticker
                    // does not jump.
                    if (lastDistance > 0 && d > 0) {
                        RectF b = bounds(selected);
                        // Example: fingers 200 px apart, now 220 px, give s = 1.1, applied about
                        // the centre of the bounding box so the sticker grows in place.
                        float s = d / lastDistance;
                        selected.matrix.postScale(s, s, b.centerX(), b.centerY());
                    }
                    lastDistance = d;
                } else {
                    // The 8 is raw pixels from MotionEvent, not dp.
                    if (Math.abs(event.getX() - downX) > 8 || Math.abs(event.getY() - downY) > 8) {
                        moved = true;
                    }
                    // Moves by the change since the last event, in view coordinates, because
                    // postTranslate acts after the sticker's own transform.
                    selected.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Cleared so a later pinch starts from a fresh baseline instead of scaling by a
                // stale ratio.
                lastDistance = 0;
                // The remaining finger goes on dragging from where it is.
                int rest = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(rest);
                lastY = event.getY(rest);
                return true;
            case MotionEvent.ACTION_UP:
                // A tap is a gesture with no second finger and no movement past 8 pixels.
                if (!moved && selected != null && callBack != null) {
                    if (wasSelected) {
                        callBack.onStickerEdit(selected);
                    } else {
                        callBack.onStickerClick(selected);
                    }
                }
                return true;
            // Other actions, such as a cancel, are consumed without changing any state.
            default:
                return true;
        }
    }
}
