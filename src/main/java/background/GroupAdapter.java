/*
 * Extends the library thumbnail adapter. setSelectedIndex and release wrap its selection and
 * release calls. getView lets the base class build each cell, then replaces an online group's icon
 * with one that Glide loads from the group's URL.
 */
package background;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.config.MaterialServer;
import com.bumptech.glide.Glide;

import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.ResourceThumbAdapter;

/**
 * The picker's group tabs: the thumbnail adapter with selection and release by name. An online
 * group's icon is fetched from its URL.
 */
public class GroupAdapter extends ResourceThumbAdapter {
    private final Context context;

    public GroupAdapter(Context context, WBRes[] items) {
        super(context, items);
        this.context = context;
    }

    public void setSelectedIndex(int index) {
        setSelectedPosition(index);
    }

    public void release() {
        releaseItems();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = super.getView(position, convertView, parent);
        WBRes res = (WBRes) getItem(position);
        // Only ONLINE items that have an icon name are reloaded; all others keep the base class's
        // icon. The URL's host follows the materials setting, and the cell must be a FrameLayout
        // whose first child is an ImageView, or the casts fail.
        if (res.getIconType() == WBRes.LocationType.ONLINE && res.getIconFileName() != null) {
            Glide.with(context).load(MaterialServer.url(context, res.getIconFileName())).into((ImageView) ((FrameLayout) cell).getChildAt(0));
        }
        return cell;
    }
}
