/*
 * Feeds a grid with the image resources of one sticker group, taking its items straight from the
 * group's resource list. Each cell is a square ImageView that Glide fills either from an asset or
 * from the stored path.
 */
package app.sticker2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.beltabex.collageart.widget.bg.BgGroupRes.GroupRes;

import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

import app.config.ScreenUtil;
import com.bumptech.glide.Glide;

/** The stickers of one group, four to a row, for the download page's grid. */
public class GroupStickerAdapter extends BaseAdapter {
    private final Context context;
    private final GroupRes group;

    public GroupStickerAdapter(Context context, GroupRes group) {
        this.context = context;
        this.group = group;
    }

    @Override
    public int getCount() {
        return group.getResList().size();
    }

    @Override
    public Object getItem(int position) {
        return group.getResList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view keeps the size and scale it got when first made; only its image is
        // replaced.
        ImageView view = (ImageView) convertView;
        if (view == null) {
            view = new ImageView(context);
            // A quarter of the screen width, so a 1080 px wide screen gives 270 px squares.
            int size = ScreenUtil.getScreenWidth(context) / 4;
            view.setLayoutParams(new AbsListView.LayoutParams(size, size));
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // Every item of the group is assumed to be a WBImageRes.
        WBImageRes res = (WBImageRes) getItem(position);
        String path = res.getImageType() == WBRes.LocationType.ASSERT ? "file:///android_asset/" + res.getImageFileName() : res.getImageFileName();
        // Glide drops any earlier load into this reused view, so fast scrolling does not leave an
        // old sticker in a cell.
        Glide.with(context).load(path).into(view);
        return view;
    }
}
