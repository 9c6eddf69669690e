/*
 * A reusable grid cell: a thumbnail filling the cell with a check mark in the top end corner. bind
 * is called for each position, resets the image, scale type and listeners for the new item, then
 * calls updateSelection, which can also be called alone to refresh the mark. stopLoading cancels a
 * pending Glide load into the thumbnail.
 */
package itemview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import app.photo.IdRes;
import app.photo.ImageGridAdapter;
import org.obvivex.photoselector.service.ImageMediaItem;

/**
 * A cell of the photo grid: the thumbnail (or the camera sign for the camera entry) and a check
 * mark shown while the photo is among the chosen ones. A tap opens the item, a long press previews
 * it.
 */
public class ImageItemView extends FrameLayout {
    private final ImageView thumbView;
    private final ImageView checkMark;
    private GridView gridView;
    private ImageMediaItem item;

    public ImageItemView(Context context, boolean multiSelect) {
        super(context);
        thumbView = new ImageView(context);
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbView.setBackgroundColor(Color.LTGRAY);
        addView(thumbView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        checkMark = new ImageView(context);
        // The id lets code outside this view find the check mark.
        checkMark.setId(IdRes.checkMark);
        checkMark.setImageResource(android.R.drawable.checkbox_on_background);
        checkMark.setVisibility(INVISIBLE);
        addView(checkMark, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
    }

    public void setGridView(GridView gridView) {
        this.gridView = gridView;
    }

    public void bind(ImageMediaItem item, final int position, final ImageGridAdapter.ItemActionListener listener,
                     List selected, int width, int height) {
        this.item = item;
        setLayoutParams(new AbsListView.LayoutParams(width, height));
        if (item.isCameraItem()) {
            // Cells are reused, so a pending load for the cell's previous photo is cancelled
            // first, otherwise it could replace the camera icon.
            stopLoading();
            thumbView.setScaleType(ImageView.ScaleType.CENTER);
            thumbView.setImageResource(android.R.drawable.ic_menu_camera);
        } else {
            // The scale type is set again because an earlier bind for the camera entry may have
            // changed it to CENTER.
            thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Loads at the cell's size, not the photo's full size.
            Glide.with(getContext()).load(item.getUri()).override(width, height).centerCrop().into(thumbView);
        }
        // The listeners are replaced on each bind so they report this cell's current position.
        setOnClickListener(v -> {
            if (listener != null) listener.onItemOpen(position);
        });
        setOnLongClickListener(v -> {
            if (listener != null) listener.onItemPreview(position);
            return true;
        });
        updateSelection(selected, position);
    }

    /** Shows the check mark when this cell's photo is in selected (a list of ImageMediaItem). */
    public void updateSelection(List selected, int position) {
        boolean chosen = false;
        // Matching is by key, so an item with a null key is never marked. The loop checks every
        // selected entry without stopping early.
        if (item != null && item.getKey() != null && selected != null) {
            for (Object o : selected) chosen |= item.getKey().equals(((ImageMediaItem) o).getKey());
        }
        checkMark.setVisibility(chosen ? VISIBLE : INVISIBLE);
    }

    public void stopLoading() {
        // Clears through the application context, so it works the same whatever the view's own
        // context is.
        Glide.with(getContext().getApplicationContext()).clear(thumbView);
    }
}
