/*
 * Keeps a row of thumbnails in step with a list of chosen photos. addItem appends to both, a tap
 * on a thumbnail removes the same position from both, and clearItems or release empties them. The
 * listener hears each removal, and confirmChoice gives it the Uris in the order chosen plus a copy
 * of the items.
 */
package org.obvivex.photoselector.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.config.ScreenUtil;
import org.obvivex.photoselector.service.ImageMediaItem;

/**
 * The strip of chosen photos, in the order they were chosen, at most max of them. Tapping a
 * thumbnail removes it; confirmChoice hands the photos' Uris and items to the listener.
 */
public class PhotoChooseBarView extends HorizontalScrollView {

    public interface OnChooseClickListener {
        void onItemRemoved(ImageMediaItem item);

        /**
         * Both lists are raw: uris holds Uri values and items holds ImageMediaItem values, at
         * matching positions.
         */
        void onPhotoListLoaded(List uris, List items);
    }

    private final LinearLayout strip;
    /**
     * Same order and length as the strip's children, so a thumbnail's index is also its item's
     * index.
     */
    private final List<ImageMediaItem> items = new ArrayList<>();
    private OnChooseClickListener listener;
    /**
     * No limit until setMax is called; lowering it later does not trim photos already chosen.
     */
    private int max = Integer.MAX_VALUE;

    public PhotoChooseBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip);
    }

    public void setOnChooseClickListener(OnChooseClickListener listener) {
        this.listener = listener;
    }

    public void setMax(int max) {
        this.max = max;
    }

    /** Ignored once max photos are chosen. */
    public void addItem(final ImageMediaItem item) {
        if (items.size() >= max) return;
        items.add(item);
        // Each thumbnail is a 64 dp square with a 4 dp margin on every side.
        int size = ScreenUtil.dpToPx(getContext(), 64);
        int gap = ScreenUtil.dpToPx(getContext(), 4);
        final ImageView thumb = new ImageView(getContext());
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(gap, gap, gap, gap);
        strip.addView(thumb, params);
        Glide.with(getContext()).load(item.getUri()).centerCrop().into(thumb);
        thumb.setOnClickListener(v -> {
            // Looked up at tap time rather than when added, because removing an earlier thumbnail
            // shifts the later ones left.
            int index = strip.indexOfChild(thumb);
            strip.removeViewAt(index);
            ImageMediaItem removed = items.remove(index);
            if (listener != null) listener.onItemRemoved(removed);
        });
        // Posted so the scroll runs after the new thumbnail is laid out, which brings it into view
        // at the right end.
        post(() -> fullScroll(FOCUS_RIGHT));
    }

    public void clearItems() {
        items.clear();
        strip.removeAllViews();
        // A null item tells the listener that everything was removed at once.
        if (listener != null) listener.onItemRemoved(null);
    }

    public int getItemCount() {
        return items.size();
    }

    public List<ImageMediaItem> getMediaItem() {
        return new ArrayList<>(items);
    }

    public void confirmChoice() {
        List<Uri> uris = new ArrayList<>();
        for (ImageMediaItem item : items) uris.add(item.getUri());
        if (listener != null) listener.onPhotoListLoaded(uris, getMediaItem());
    }

    public void release() {
        // Unlike clearItems, this tells no listener.
        strip.removeAllViews();
        items.clear();
        listener = null;
    }
}
