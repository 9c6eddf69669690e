/*
 * Inflates the blur toolbar layout into this view and forwards its controls to a single
 * BlurBarListener: the reset button, the apply button, taps on the image and seek bar movement.
 * Every callback first checks that a listener is set, so events that arrive before
 * setBlurOnClickListener or after release() are dropped. The host pushes state back in through
 * setBlurImage, setBlurValue and setImgAddVisible.
 */
package app.collage3;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import app.res.LayoutIds;
import app.res.ViewIds;
import org.obvivex.sysutillib.view.image.IgnoreRecycleImageView;

public class BlurBarView extends RelativeLayout {

    private View resetButton;

    private IgnoreRecycleImageView imageView;

    private View imgAddView;
    BlurBarListener listener;
    private SeekBar seekBar;

    private View applyButton;

    public BlurBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Runs from the constructor after super. Inflating with attachToRoot true makes the layout's
     * views children of this view, which is why the findViewById lookups below can find them.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_blur_bar, this, true);

        resetButton = findViewById(ViewIds.blur_reset);
        resetButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReset();
                }
            }
        });

        imageView = (IgnoreRecycleImageView) findViewById(ViewIds.blur_image);
        imgAddView = findViewById(ViewIds.blur_image_add);
        // A tap on the image, or on the add mark over it, picks another blur image.
        OnClickListener imageClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImageClick();
                }
            }
        };
        imageView.setOnClickListener(imageClick);
        imgAddView.setOnClickListener(imageClick);

        applyButton = findViewById(ViewIds.apply_button);
        // The apply button reports through onCancel, because BlurBarListener has no separate apply
        // callback.
        applyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        seekBar = (SeekBar) findViewById(ViewIds.blur_seek_bar);
        // onProgressChanged fires on every step of a drag and also on programmatic changes such as
        // setBlurValue. onSeekEnd fires once when the touch ends and carries the final progress.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onSeekChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onSeekEnd(seekBar.getProgress());
                }
            }
        });

    }

    public void clear() {
    }

    /** Drops the listener and the shown image; the caller owns the bitmap. */
    public void release() {
        // The listener is cleared so that later clicks or seek events go nowhere. Clearing the
        // image only detaches the bitmap and does not recycle it.
        listener = null;
        imageView.setImageBitmap(null);
    }

    /**
     * INVISIBLE rather than GONE keeps the add mark's space in the layout, so the views around it
     * do not shift.
     */
    public void setImgAddVisible(boolean visible) {
        if (visible) {
            imgAddView.setVisibility(View.VISIBLE);
        } else {
            imgAddView.setVisibility(View.INVISIBLE);
        }
    }

    public void setBlurImage(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public void setBlurOnClickListener(BlurBarListener listener) {
        this.listener = listener;
    }

    public interface BlurBarListener {
        void onReset();

        void onCancel();

        void onSeekChanged(int value);

        void onSeekEnd(int value);

        void onImageClick();
    }

    /**
     * SeekBar clamps the value to its range. If the progress actually changes, onSeekChanged
     * reaches the listener with fromUser false.
     */
    public void setBlurValue(int value) {

        seekBar.setProgress(value);

    }


}
