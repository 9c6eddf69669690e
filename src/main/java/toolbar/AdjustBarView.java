/*
 * Builds a vertical panel of four labelled sliders and an OK button. Each slider carries a type
 * number that is passed, with its value, to the single OnAdjustListener. The setters move a slider
 * from code, for example to show the collage's current values, without telling the listener. The
 * listener field is public and may be set at any time; with none set, slider moves and the button
 * do nothing.
 */
package toolbar;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Four sliders for the collage: outer border (type 1), inner border (type 2), corner radius
 * (type 3) and tilt (type 4, 0..30 with 15 as upright), and a close button.
 */
public class AdjustBarView extends LinearLayout {

    public interface OnAdjustListener {
        void onClose();

        void onValueChanged(int type, int progress);
    }

    public OnAdjustListener adjustListener;
    private final SeekBar outer;
    private final SeekBar inner;
    private final SeekBar corner;
    private final SeekBar rotation;

    public AdjustBarView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xff222222);
        outer = addSlider("Outer", 1);
        inner = addSlider("Inner", 2);
        corner = addSlider("Corner", 3);
        rotation = addSlider("Tilt", 4);
        Button close = new Button(context);
        close.setText("OK");
        close.setOnClickListener(v -> {
            if (adjustListener != null) {
                adjustListener.onClose();
            }
        });
        addView(close, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private SeekBar addSlider(String label, final int type) {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView text = new TextView(getContext());
        text.setText(label);
        text.setTextColor(0xffffffff);
        row.addView(text, new LayoutParams(0, -2, 1));
        SeekBar bar = new SeekBar(getContext());
        // Every slider runs from 0 to 30, not only tilt.
        bar.setMax(30);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only moves made by the user are passed on, so the setters below never echo back
                // into the listener.
                if (fromUser && adjustListener != null) {
                    adjustListener.onValueChanged(type, progress);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        row.addView(bar, new LayoutParams(0, -2, 4));
        // A height of 0 with weight 1 splits the panel's height evenly between the four rows.
        // Within a row, the label takes one fifth of the width and the bar four fifths.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        return bar;
    }

    public void setOuterValue(int value) {
        outer.setProgress(value);
    }

    public void setInnerValue(int value) {
        inner.setProgress(value);
    }

    public void setCornerValue(int value) {
        corner.setProgress(value);
    }

    public void setRotationValue(int value) {
        rotation.setProgress(value);
    }
}
