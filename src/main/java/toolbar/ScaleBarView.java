/*
 * Builds a row of eight equal-width buttons, and each button's position picks the OnScaleListener
 * callback: the first seven pick a ratio and the last closes the bar. release drops the listener,
 * after which taps do nothing.
 */
package toolbar;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

/** Aspect ratios for the collage canvas (width:height) and a close button. */
public class ScaleBarView extends LinearLayout {

    public interface OnScaleListener {
        void onClose();

        void onRatio1To1();

        void onRatio4To3();

        void onRatio3To4();

        void onRatio2To3();

        void onRatio3To2();

        void onRatio7To5();

        void onRatio16To9();
    }

    private OnScaleListener listener;

    public ScaleBarView(Context context) {
        super(context);
        setBackgroundColor(0xff222222);
        String[] names = {"1:1", "4:3", "3:4", "2:3", "3:2", "7:5", "16:9", "OK"};
        for (int i = 0; i < names.length; i++) {
            // Copied into a final local, so each click handler keeps its own index.
            final int which = i;
            Button b = new Button(context);
            b.setText(names[i]);
            b.setOnClickListener(v -> onRatio(which));
            // A width of 0 with weight 1 gives every button an equal share of the width; -1 fills
            // the bar's height.
            addView(b, new LayoutParams(0, -1, 1));
        }
    }

    private void onRatio(int which) {
        if (listener == null) {
            return;
        }
        // The order follows names: index 2 is "3:4" and calls onRatio3To4, and index 7, "OK",
        // falls to onClose.
        switch (which) {
            case 0: listener.onRatio1To1(); break;
            case 1: listener.onRatio4To3(); break;
            case 2: listener.onRatio3To4(); break;
            case 3: listener.onRatio2To3(); break;
            case 4: listener.onRatio3To2(); break;
            case 5: listener.onRatio7To5(); break;
            case 6: listener.onRatio16To9(); break;
            default: listener.onClose();
        }
    }

    public void setScaleOnClickListener(OnScaleListener listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
    }
}
