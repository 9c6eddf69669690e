/*
 * Builds a vertical bar with a FilterBarView on top and a row of four tool buttons below, and
 * forwards both to one OnViewFreePhotoEditorBarListener. Filter picks pass straight through as
 * onFilterSelected, the filter bar's apply becomes onClose, and each button's index is mapped by
 * onTool to a rotate or flip call. Every forward checks the listener first, so events before
 * setListener or after dispose are dropped. dispose must be the last call, since it also releases
 * the filter bar.
 */
package editor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import app.collage3.FilterBarView;

import org.obvivex.sysresource.resource.WBRes;

/**
 * The editor for one collage cell: the filter list (its apply button closes the editor) and
 * buttons to rotate and flip the cell's photo.
 */
public class PhotoEditorBar extends LinearLayout {

    public interface OnViewFreePhotoEditorBarListener {
        void onFilterSelected(WBRes filter, String name, int index, int total);

        void onRotateLeft();

        void onRotateRight();

        void onFlipHorizontal();

        void onFlipVertical();

        void onClose();
    }

    private OnViewFreePhotoEditorBarListener listener;
    private FilterBarView filterBar;

    public PhotoEditorBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xff222222);
        filterBar = new FilterBarView(context, null);
        filterBar.setOnFilterBarViewListener(new FilterBarView.FilterBarListener() {
            public void onResourceChanged(WBRes res, String folderName, int resourceIndex, int absGroupItemCount) {
                if (listener != null) {
                    listener.onFilterSelected(res, folderName, resourceIndex, absGroupItemCount);
                }
            }

            public void onApply() {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        // Both children have zero height and take the space by weight, so the filter bar gets two
        // thirds and the tool row one third.
        addView(filterBar, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 2));
        LinearLayout tools = new LinearLayout(context);
        // The button order fixes the index onTool receives: 0 rotates left, 1 rotates right, 2
        // flips horizontally, 3 flips vertically.
        String[] names = {"⟲", "⟳", "⇋", "⇵"};
        for (int i = 0; i < names.length; i++) {
            final int which = i;
            Button b = new Button(context);
            b.setText(names[i]);
            b.setOnClickListener(v -> onTool(which));
            tools.addView(b, new LayoutParams(0, -1, 1));
        }
        addView(tools, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * Any index other than 0, 1 or 2 falls to the last branch and flips vertically.
     */
    private void onTool(int which) {
        if (listener == null) {
            return;
        }
        if (which == 0) {
            listener.onRotateLeft();
        } else if (which == 1) {
            listener.onRotateRight();
        } else if (which == 2) {
            listener.onFlipHorizontal();
        } else {
            listener.onFlipVertical();
        }
    }

    public void setOnViewFreePhotoEditorBarListener(OnViewFreePhotoEditorBarListener listener) {
        this.listener = listener;
    }

    /**
     * Safe to call twice: the second call finds filterBar null and skips the release.
     */
    public void dispose() {
        listener = null;
        if (filterBar != null) {
            filterBar.release();
            filterBar = null;
        }
    }
}
