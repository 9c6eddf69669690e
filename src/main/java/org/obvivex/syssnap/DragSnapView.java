package org.obvivex.syssnap;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The snap caption: a full-width bar of text over the picture that the finger drags up and down.
 * A tap on the bar reports it (onCaptionTap), a tap beside it reports onOutsideTap. drawCaption
 * draws the bar into the saved picture at the same relative place.
 */
public class DragSnapView extends FrameLayout {

    public interface OnSnapListener {
        void onOutsideTap();

        void onCaptionTap(TextView view);
    }

    private TextView caption;
    private OnSnapListener listener;
    private float downY, lastY;
    private boolean dragged;

    public DragSnapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        caption = new TextView(context);
        caption.setGravity(Gravity.CENTER);
        caption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        caption.setPadding(pad, pad, pad, pad);
        caption.setVisibility(View.INVISIBLE);
        addView(caption, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
    }

    public void setOnSnapListener(OnSnapListener listener) {
        this.listener = listener;
    }

    /** True when the view is this caption and holds text. */
    public boolean hasCaptionText(TextView view) {
        return view == caption && caption.getText().length() > 0;
    }

    /** True when the view is this caption. */
    public boolean isCaption(TextView view) {
        return view == caption;
    }

    /** Text colour. */
    public void setCaptionTextColor(int color) {
        caption.setTextColor(color);
    }

    /** Bar colour. */
    public void setCaptionColor(int color) {
        caption.setBackgroundColor(color);
    }

    /** The caption text; an empty text hides the bar. */
    public void setCaptionText(CharSequence text) {
        caption.setText(text);
        caption.setVisibility(text != null && text.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /** Draws the bar into canvas, scaled from this view's width to the canvas's. */
    public void drawCaption(Canvas canvas) {
        if (caption.getVisibility() != View.VISIBLE || getWidth() <= 0) {
            return;
        }
        float scale = (float) canvas.getWidth() / getWidth();
        canvas.save();
        canvas.scale(scale, scale);
        canvas.translate(caption.getX(), caption.getY());
        caption.draw(canvas);
        canvas.restore();
    }

    private boolean onCaption(float y) {
        return caption.getVisibility() == View.VISIBLE && y >= caption.getY() && y <= caption.getY() + caption.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!onCaption(event.getY())) {
                    if (listener != null) listener.onOutsideTap();
                    return false;
                }
                downY = lastY = event.getY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > 8) dragged = true;
                float top = caption.getTop() + caption.getTranslationY() + event.getY() - lastY;
                top = Math.max(0, Math.min(getHeight() - caption.getHeight(), top));
                caption.setTranslationY(top - caption.getTop());
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged && listener != null) listener.onCaptionTap(caption);
                return true;
            default:
                return true;
        }
    }
}
