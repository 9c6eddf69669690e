/*
 * Adapts a list of folders, each a list of ImageMediaItem, to list rows. setData stores the load
 * result and the folder list together and refreshes; afterwards row position p reads its name from
 * the result and its photos from the folder list at p, so both must be in the same order. release
 * detaches the adapter from its list view and drops the data, after which getCount is 0.
 */
package folderlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltabex.collageart.R;
import com.bumptech.glide.Glide;

import java.util.List;

import app.photo.LayoutRes;
import medialoader.MediaLoadResult;
import org.obvivex.photoselector.service.ImageMediaItem;

/**
 * Rows of the folder list: cover (the folder's first photo), name and photo count. getItem gives
 * the folder's photo list.
 */
public class FolderAdapter extends BaseAdapter {
    private Context context;
    private ListView listView;
    private MediaLoadResult result;
    private List folders;

    public FolderAdapter(Context context) {
        this.context = context;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void setData(MediaLoadResult result, List folders) {
        this.result = result;
        this.folders = folders;
        notifyDataSetChanged();
    }

    public String getFolderName(int position) {
        return result.getFolderName(position);
    }

    @Override
    public int getCount() {
        // No data yet, or after release, means no rows, so getView is never asked for a position.
        return folders == null ? 0 : folders.size();
    }

    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(LayoutRes.layoutFolderItem, parent, false);
        List photos = (List) getItem(position);
        ImageMediaItem cover = null;
        int count = 0;
        // Camera entries are skipped for both cover and count: a folder [camera, a, b] shows a as
        // its cover and a count of 2.
        for (Object o : photos) {
            ImageMediaItem item = (ImageMediaItem) o;
            if (item.isCameraItem()) continue;
            if (cover == null) cover = item;
            count++;
        }
        ((TextView) row.findViewById(R.id.folder_name)).setText(getFolderName(position));
        ((TextView) row.findViewById(R.id.folder_count)).setText(String.valueOf(count));
        ImageView coverView = row.findViewById(R.id.folder_cover);
        if (cover != null) {
            Glide.with(context).load(cover.getUri()).centerCrop().into(coverView);
        } else {
            // A folder with only a camera entry clears the image, so a recycled row does not keep
            // the previous folder's cover.
            coverView.setImageDrawable(null);
        }
        return row;
    }

    public void release() {
        if (listView != null) listView.setAdapter(null);
        listView = null;
        folders = null;
        result = null;
    }
}
