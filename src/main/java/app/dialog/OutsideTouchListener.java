package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Listener on the view of a {@link Dialog} which intercepts touch events outside of the dialog box
 * and forwards them to the dialog as a synthetic outside touch.
 */
public class OutsideTouchListener implements View.OnTouchListener {

    private final Dialog dialog;
    private final int left;
    private final int top;
    private final int touchSlop;

    /**
     * Creates a new outside touch listener which identifies the dialog box location based on the
     * content padding of the window.
     *
     * @param dialog     the dialog
     * @param padding    the padding around the dialog
     */
    public OutsideTouchListener(Dialog dialog, Rect padding) {
        this.dialog = dialog;
        this.top = padding.top;
        this.left = padding.left;

        ViewConfiguration viewConfiguration = ViewConfiguration.get(dialog.getContext());
        // Scaled window slop, used below to push the synthetic event past the window edge.
        this.touchSlop = viewConfiguration.getScaledWindowTouchSlop();
    }

    /**
     * Returns false for touches inside the box so the view handles them normally; an outside touch
     * counts as consumed only if the dialog's onTouchEvent returns true.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motion) {
        // Get the content view
        View content = view.findViewById(android.R.id.content);

        // Determine the location of the dialog
        int left = this.left + content.getLeft();
        // The box is the content bounds shifted by the padding: padding left 24, content left 0
        // and width 300 give a box from 24 to 324.
        int right = left + content.getWidth();
        int top = this.top + content.getTop();
        int bottom = top + content.getHeight();
        RectF rectF = new RectF(left, top, right, bottom);

        // Is this touch outside of the content view?
        boolean outside = !rectF.contains(motion.getX(), motion.getY());
        if (!outside)
            return false;

        // Create a synthetic touch event for the touch outside of the dialog
        MotionEvent outsideMotion = MotionEvent.obtain(motion);
        // Only the up event becomes ACTION_OUTSIDE; on API 28 and later, other outside events keep
        // their own action.
        if (motion.getAction() == MotionEvent.ACTION_UP)
            outsideMotion.setAction(MotionEvent.ACTION_OUTSIDE);

        // Below API 28 the event is sent as a down event placed just outside the window's touch slop
        if (Build.VERSION.SDK_INT < 28) {
            // Every outside event, not only the up event, becomes a down event here, placed one
            // pixel beyond the negative slop so it lies past the window's slop margin.
            outsideMotion.setAction(MotionEvent.ACTION_DOWN);
            outsideMotion.setLocation(-touchSlop - 1, -touchSlop - 1);
        }

        // Notify that the click is being performed
        view.performClick();

        // Dispatch the new event to the dialog
        return dialog.onTouchEvent(outsideMotion);
    }

}
