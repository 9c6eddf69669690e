/*
 * Supplies ImageItemView cells for a grid of ImageMediaItem objects, binding each to its item,
 * position, the click listener, the current selection and a fixed cell size. Each view getView
 * hands out is also kept in holders, so updateSelection and the stop calls can reach every cell at
 * once. setItems and setItemSize only store values, which the cells pick up the next time getView
 * binds them.
 */
package app.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import itemview.ImageItemView;
import org.obvivex.photoselector.service.ImageMediaItem;

public class ImageGridAdapter extends BaseAdapter {
    private final Context context;
    private LayoutInflater inflater;
    private GridView gridView = null;
    private int itemWidth = 0;
    private int itemHeight = 0;
    List items;
    /**
     * Maps each cell view to itself, serving as a set of views handed out by getView; this class
     * adds entries and removes none, so detached cells stay reachable.
     */
    List selectedItems; HashMap holders = new HashMap();
    private AbsListView.LayoutParams itemLayoutParams;
    /**
     * Keys of the selected items, rebuilt by updateSelection and tested by getView to set each
     * check mark.
     */
    private List selectedPaths = new ArrayList();

    boolean multiSelect = false;

    public ImageGridAdapter(Context context, ItemActionListener listener, boolean multiSelect) {
        this.context = context;
        this.multiSelect = multiSelect;
        this.listener = listener;

        this.inflater = LayoutInflater.from(context);
        itemLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.FILL_PARENT);

    }

    private ItemActionListener listener;

    /**
     * Calls stopLoading on each view held in holders.
     */
    public void stopAllLoading() {

        Set set = holders.keySet();
        for (Object s : set) {

            ImageItemView imageItemView = (ImageItemView) s;
            imageItemView.stopLoading();
        }
    }

    /**
     * Same loop as stopAllLoading: stopLoading on each held view.
     */
    public void cancelAllLoading() {

        Set set = holders.keySet();
        for (Object s : set) {
            ImageItemView imageItemView = (ImageItemView) s;
            imageItemView.stopLoading();
        }

    }

    public void setGridView(GridView grid) {
        gridView = grid;
    }

    /**
     * A null list leaves the key list empty. Each held cell then gets the list with -1, and an
     * exception from one cell is printed and skipped so the remaining cells are still updated.
     */
    public void updateSelection(List selections) {
        selectedItems = selections;
        selectedPaths.clear();
        if (selections != null) {
            for (Object o : selections) selectedPaths.add(((ImageMediaItem) o).getKey());
        }

        Set set = holders.entrySet();
        for (Iterator iterator = set.iterator(); iterator.hasNext(); ) {
            java.util.Map.Entry s = (java.util.Map.Entry) iterator.next();
            try {
                ImageItemView imageItemView = (ImageItemView) s.getValue();
                imageItemView.updateSelection(selections, -1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    public void setItems(List items) {
        this.items = items;
    }

    public void setItemSize(int width, int height) {
        itemWidth = width;
        itemHeight = height;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View ImageItemVie, ViewGroup viewGroup) {
        final ImageItemView imageItemView;
        final ImageMediaItem item;
        try {
            item = (ImageMediaItem) items.get(position);
        } catch (Exception e) {
            return new ImageItemView(context, multiSelect);
        }
        View ImageItemView = null;
        if (ImageItemVie == null) {
            imageItemView = new ImageItemView(context, multiSelect);
            ImageItemView = imageItemView;
        } else {
            imageItemView = (ImageItemView) ImageItemVie;
            ImageItemView = ImageItemVie;
        }

        if (holders.get(imageItemView) == null) {
            holders.put(imageItemView, imageItemView);
        }
        if (gridView != null) {
            imageItemView.setGridView(gridView);
        }
        imageItemView.bind(item, position, listener, selectedItems, itemWidth, itemHeight);
        if (selectedPaths.contains(item.getKey()))
            imageItemView.findViewById(IdRes.checkMark).setVisibility(View.VISIBLE);
        else
            imageItemView.findViewById(IdRes.checkMark).setVisibility(View.INVISIBLE);
        return ImageItemView;


    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    public interface ItemActionListener {
        public void onItemPreview(int i);

        public void onItemOpen(int i);
    }

}
