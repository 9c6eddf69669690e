/*
 * Inflates the frame picker bar and fills its horizontal list with thumbnails of every item from a
 * BorderResourceList. Clicks on the list reach a SquareFrameListener. A tap on the hide area makes
 * the bar invisible, and the blocker view swallows taps that would fall through. release() drops
 * the adapters and the list view, so the bar cannot be refreshed afterwards.
 */
package app.collage3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import app.border.BorderResourceList;
import app.res.LayoutIds;
import app.res.ViewIds;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.ResourceThumbAdapter;

public class SquareFrameBarView extends RelativeLayout implements AdapterView.OnItemClickListener {
    ResourceThumbAdapter squareAdapter;
    BorderResourceList resourceAdapter;
    private Context context;
    final String tag = "SquareFrameBarView";

    private WBHorizontalListView listView;

    private SquareFrameListener squareListener;

    private View swallowTouchView;
    private View overlay;
    private View headerView;

    public SquareFrameBarView(Context context) {
        super(context);
        init(context);
    }

    /**
     * The layout must be inflated before the view lookups, and the resource list must exist before
     * refreshList reads it.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_square_frame_bar, this, true);

        resourceAdapter = new BorderResourceList(this.getContext());

        listView = (WBHorizontalListView) findViewById(ViewIds.frame_list);
        headerView = findViewById(ViewIds.frame_header);
        overlay = findViewById(ViewIds.frame_hide_area);
        // The bar hides itself only when a listener is set; otherwise the tap has no effect.
        overlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (squareListener != null) {
                    setVisibility(View.INVISIBLE);
                }
            }
        });

        // The empty click listener makes the blocker clickable, so touches on it are consumed
        // instead of passing through.
        swallowTouchView = findViewById(ViewIds.frame_bar_blocker);
        swallowTouchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        refreshList();
    }

    private void refreshList() {

        // The array is built in the resource list's order, so a list position maps back to the
        // same index in resourceAdapter. onItemClick relies on that mapping.
        int count = resourceAdapter.getCount();
        WBRes[] dataList = new WBRes[count];
        for (int i = 0; i < count; i++) {
            dataList[i] = resourceAdapter.getItem(i);
        }

        // The old adapter is released through releaseItems() before it is replaced.
        if (squareAdapter != null) {
            squareAdapter.releaseItems();
        }

        squareAdapter = null;

        listView.setVisibility(View.VISIBLE);
        // Thumbnail cells are 50×50 here, compared with 40×40 in ResourceListView.
        squareAdapter = new ResourceThumbAdapter(getContext(), dataList);
        squareAdapter.setCellSize(50, 50);
        listView.setAdapter(squareAdapter);
        listView.setOnItemClickListener(SquareFrameBarView.this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (squareListener != null) {
            final WBRes item = resourceAdapter.getItem(position);
            squareListener.onItemSelected(item);
        }
    }

    public void setOnSquareFrameChangedListener(SquareFrameListener listener) {
        this.squareListener = listener;
    }

    public interface SquareFrameListener {
        void onItemSelected(final WBRes item);
    }

    public void release() {
        if (resourceAdapter != null) {
            resourceAdapter = null;
        }

        if (listView != null) {
            // Setting the adapter to null detaches it from the list before its items are released
            // below.
            listView.setAdapter(null);
            listView = null;
        }

        if (squareAdapter != null) {
            squareAdapter.releaseItems();
        }
        squareAdapter = null;
    }


}
