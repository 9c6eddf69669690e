package org.obvivex.syssnap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A layout that tells when its height changes, which is when the soft keyboard opens (it gets
 * shorter) or closes.
 */
public class KeyboardLayout extends RelativeLayout {

    public interface a_2 {
        void a(boolean isShown, int w, int h, int oldh);
    }

    private a_2 listener;

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangedListener(a_2 listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null && oldh != 0) {
            listener.a(h < oldh, w, h, oldh);
        }
    }
}
