/*
 * Shows ImageMediaItem objects in a GridView through an ImageGridAdapter with square cells sized
 * from screen width, column count and spacing, and passes cell preview and open events and
 * scroll-state changes to an ImageSelectCallback. setImages can run before the view exists: it
 * then builds the adapter without a grid, and onCreateView later reuses that adapter, attaches it
 * and sizes its cells. Calls after that replace the adapter and apply it to the live grid.
 */
package app.photo;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import java.util.List;

import app.config.ScreenUtil;
import org.obvivex.photoselector.service.ImageMediaItem;

public class ImageGridFragment extends Fragment implements AdapterView.OnItemClickListener {
    private boolean multiSelect = false;

    private Context context;
    private List items;
    private int thumbWidth = 0;
    private ImageGridAdapter adapter;
    private ImageSelectCallback callback;
    private GridView gridView;

    /**
     * Divisor in the cell-width formula, so it must not be zero.
     */
    private int columns = 4;
    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;

    public static ImageGridFragment newInstance(int thumbWidth) {
        ImageGridFragment fragment = new ImageGridFragment();
        Bundle args = new Bundle();
        args.putInt("thumbPicWidth", thumbWidth);
        fragment.setArguments(args);
        return fragment;
    }

    public void scrollToTop() {
        if (gridView != null)
            gridView.smoothScrollToPositionFromTop(0, 0);
    }

    public void stopLoading() {
        if (adapter != null) {
            adapter.stopAllLoading();
        }
    }

    public void cancelLoading() {
        if (adapter != null) {
            adapter.cancelAllLoading();
        }
    }

    /**
     * Multiplies the first visible position by the top child's height and adds how far that child
     * sits above the grid top; position 8, height 258 and top -40 give 8*258+40 = 2104. Returns 0
     * when no child is laid out.
     */
    public int getScrollPosition() {
        View topChild = gridView.getChildAt(0);
        if (topChild == null) {
            return 0;
        }

        int firstVisiblePosition = gridView.getFirstVisiblePosition();
        int top = topChild.getTop();
        return firstVisiblePosition * topChild.getHeight() + (-top);
    }

    /**
     * Needs an adapter, which exists only after setImages or onCreateView.
     */
    public void updateSelection(List selectionSet) {
        adapter.updateSelection(selectionSet);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Set by setImages; if onCreateView builds the adapter before any setImages call, that adapter
     * gets this field while it is still null.
     */
    ImageGridAdapter.ItemActionListener itemListener;

    /**
     * Stops loading in the old adapter's cells and builds a new adapter on each call, so context
     * must be set first and the old adapter's selection is not carried over. The listener reads
     * the adapter field at click time.
     */
    public void setImages(List images, boolean updateAdapter) {

        stopLoading();

        this.items = images;

        itemListener = new ImageGridAdapter.ItemActionListener() {
            @Override
            public void onItemPreview(int i) {
                if (callback != null) {
                    ImageMediaItem item = (ImageMediaItem) adapter.getItem(i);
                    callback.onItemPreview(item);
                }
            }

            @Override
            public void onItemOpen(int i) {
                if (callback != null) {
                    ImageMediaItem item = (ImageMediaItem) adapter.getItem(i);
                    callback.onItemOpen(item, null);
                }
            }
        };

        (adapter = new ImageGridAdapter(context, itemListener, multiSelect)).setGridView(gridView);
        adapter.registerDataSetObserver(new AdapterDataObserver());

        adapter.setItems(images);
        // Without a grid the adapter is only stored; onCreateView attaches it and sets the cell
        // size later.
        if (gridView != null) {
            gridView.setAdapter(adapter);
            gridView.setNumColumns(columns);
            gridView.setVerticalSpacing(verticalSpacing);
            gridView.setHorizontalSpacing(horizontalSpacing);

            // Cells are square. Example: screen width 1080, spacing 9 and 4 columns give
            // (1080 - 9*5)/4 = 258. columns must be nonzero or the division throws.
            int itemWidth = (ScreenUtil.getScreenWidth(context) - horizontalSpacing * (columns + 1)) / columns;
            int itemHeight = itemWidth;
            adapter.setItemSize(itemWidth, itemHeight);
        }
    }

    /**
     * Stores and applies spacing only; cell sizes already on the adapter are not recomputed, so
     * set spacing before columns or images.
     */
    public void setSpacing(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        if (gridView != null) {
            gridView.setVerticalSpacing(verticalSpacing);
            gridView.setHorizontalSpacing(horizontalSpacing);
        }
    }

    /**
     * Resizes cells only when grid and adapter both exist; otherwise the stored value is used when
     * they appear. Width 720, spacing 6 and 3 columns give (720 - 6*4)/3 = 232.
     */
    public void setColumns(int columns) {
        this.columns = columns;
        if (gridView != null) {
            gridView.setNumColumns(columns);
            if (adapter != null) {
                int itemWidth = (ScreenUtil.getScreenWidth(context) - horizontalSpacing * (columns + 1)) / columns;
                int itemHeight = itemWidth;
                adapter.setItemSize(itemWidth, itemHeight);
            }
        }
    }

    public void setCallback(ImageSelectCallback callback) {
        this.callback = callback;
    }

    public void setMultiSelect(boolean ms) {
        this.multiSelect = ms;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    public interface ImageSelectCallback {
        public void onItemPreview(ImageMediaItem item);

        public void onItemOpen(ImageMediaItem item, View anchor);

        public void onScrolled(int position);
    }

    /**
     * Registered on each adapter; both methods are empty, so data changes trigger nothing here.
     */
    class AdapterDataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
        }

        @Override
        public void onInvalidated() {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false); // we have no menu
        try {
            Bundle b = getArguments();
            thumbWidth = b.getInt("thumbPicWidth");
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (context == null) context = getActivity();
        View rootView;
        if (multiSelect)
            rootView = inflater.inflate(LayoutRes.layoutGridItemMulti, container, false);
        else
            rootView = inflater.inflate(LayoutRes.layoutGridItem, container, false);
        gridView = (GridView) rootView.findViewById(IdRes.gridView);
        gridView.setNumColumns(columns);
        gridView.setVerticalSpacing(verticalSpacing);
        gridView.setHorizontalSpacing(horizontalSpacing);

        if (adapter == null) {
            (adapter = new ImageGridAdapter(getActivity(), itemListener, multiSelect)).registerDataSetObserver(new AdapterDataObserver());
        }
        adapter.setGridView(gridView);

        int itemWidth = (ScreenUtil.getScreenWidth(context) - horizontalSpacing * (columns + 1)) / columns;
        int itemHeight = itemWidth;
        adapter.setItemSize(itemWidth, itemHeight);
        gridView.setAdapter(adapter);

        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (callback != null) callback.onScrolled(getScrollPosition());
            }
        });
        // Returning false leaves touches to the grid's own scrolling and clicks.
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });


        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        stopLoading();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
    }
}
