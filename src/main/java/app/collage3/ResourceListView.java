/*
 * Abstract base for a horizontal thumbnail strip. setDataAdapter copies the items of a
 * BackgroundItemSource into a ResourceThumbAdapter with 40×40 cells and makes this view the
 * item-click handler. Subclasses must assign listView before setDataAdapter is called, and they
 * implement onItemClick, using resourceListener to report choices.
 */
package app.collage3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import app.listener.MaterialUrlListener;
import app.listener.ResourceChangedListener;
import resource.BackgroundItemSource;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;
import org.obvivex.sysresource.resource.widget.ResourceThumbAdapter;

public abstract class ResourceListView extends FrameLayout implements AdapterView.OnItemClickListener {
    protected WBHorizontalListView listView;

    protected ResourceThumbAdapter adapter;

    private BackgroundItemSource dataAdapter;

    public ResourceListView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    protected ResourceChangedListener resourceListener;

    public void setDataAdapter(BackgroundItemSource dataAdapter) {
        this.dataAdapter = dataAdapter;
        // The items are copied into an array once, so the strip shows a snapshot. Later changes to
        // the source appear only after another call; a count of 0 gives an empty strip.
        int count = dataAdapter.getCount();
        WBRes[] dataList = new WBRes[count];
        for (int i = 0; i < count; i++) {
            dataList[i] = this.dataAdapter.getItem(i);
        }

        adapter = new ResourceThumbAdapter(getContext(), dataList);
        adapter.setCellSize(40, 40);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

    }

    public void setWBOnResourceChangedListener(ResourceChangedListener resListener) {
        this.resourceListener = resListener;
    }

    public void setWBMaterialUrlInterface(MaterialUrlListener matUrlInter) {

    }

}
