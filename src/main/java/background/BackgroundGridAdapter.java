/*
 * Backs one grid page. loadBackgrounds copies every WBRes from a BackgroundResList into items, and
 * getView draws each item by its type: an icon bitmap or a Glide-loaded online thumbnail for
 * BackgroundImageRes, a solid fill for ColorResource, and a GradientDrawable for GradientRes. init
 * must run first, because it supplies the context and thumbnailSize the other methods use. Every
 * holder created is also kept in holders, so clear can blank and recycle all cell bitmaps at once.
 * After clear, items is null and getCount reports 0.
 */
package background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import app.colors.ColorResource;
import app.config.MaterialServer;
import app.config.ScreenUtil;
import appres.LayoutIds;
import appres.ViewIds;
import com.beltabex.collageart.widget.bg.BackgroundResList;
import com.bumptech.glide.Glide;
import org.obvivex.sysresource.resource.WBRes;

public class BackgroundGridAdapter extends BaseAdapter {

    private Context context;
    /**
     * Cell height in pixels, 85dp converted in init. It also caps image width at this value minus
     * 12dp.
     */
    int thumbnailSize;

    BackgroundDataSource dataSource;

    private List items = new ArrayList();

    private int limit = 10;

    /**
     * Every ViewHolder ever inflated, so clear can release bitmaps held by cells that are off
     * screen or reused.
     */
    private List holders = new ArrayList();

    /**
     * -1 means no cell shows the selection mark.
     */
    int selectedPosition = -1;

    /**
     * After this, items is null, so getCount returns 0 and getItem returns null through its catch.
     * The grid shows nothing on its next refresh.
     */
    public void clear() {
        if (items != null) {
            items.clear();
            items = null;
        }

        for (int i = 0; i < holders.size(); i++) {
            ViewHolder h = (ViewHolder) holders.get(i);
            h.thumbnail.setImageBitmap(null);
            if (h.bitmap != null && !h.bitmap.isRecycled())
                h.bitmap.recycle();
            h.bitmap = null;
        }
        holders.clear();
    }

    /**
     * The data source is built lazily from the context given to init. groupIndex is not passed on;
     * the list is created with index -1. Items are appended, not replaced, so a second call lists
     * each resource twice.
     */
    public void loadBackgrounds(int groupIndex, int loadType){
        if(dataSource == null){
            dataSource = new BackgroundDataSource(context);
        }

        BackgroundResList resList = dataSource.createSource(-1, loadType);
        // A null list leaves items unchanged.
        if(resList == null) {
            return;
        }

        limit = loadType == 1 ? 20 : 20;

        int num = resList.getCount();
        for (int i = 0; i < num; i++) {
            WBRes res = resList.getItem(i);
            items.add(res);
        }
    }

    public void setSelectedPosition(int position){
        selectedPosition = position;
        // Redraws the visible cells so the mark leaves the old position and appears on the new
        // one.
        notifyDataSetChanged();
    }

    public void init(Context context){
        this.context = context;
        thumbnailSize = ScreenUtil.dip2px(context, 85);
    }

    public int getCount() {
        if (items == null)
            return 0;
        return items.size();
    }

    /**
     * Out-of-range positions, and a null items list after clear, return null instead of throwing.
     * The fragment's click handler checks for that null.
     */
    public Object getItem(int position) {
        try {
            return items.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A new cell is inflated, tagged with its holder and registered in holders. A reused cell
        // first drops and recycles the bitmap it drew for its previous position, so the old image
        // is not shown at the new position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    LayoutIds.bg_item, parent, false);
            holder = new ViewHolder();
            holder.thumbnail = (ImageView) convertView
                    .findViewById(ViewIds.item_image);
            holder.selectedMark = (ImageView)convertView.findViewById(ViewIds.item_selected);
            holder.container = convertView.findViewById(ViewIds.item_container);
            convertView.setTag(holder);
            holders.add(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.thumbnail.setImageBitmap(null);
            if (holder.bitmap != null && !holder.bitmap.isRecycled())
                holder.bitmap.recycle();
            holder.bitmap = null;
        }

        if(position == selectedPosition){
            holder.selectedMark.setVisibility(View.VISIBLE);
        }else{
            holder.selectedMark.setVisibility(View.GONE);
        }

        // Binding errors are caught and ignored below, so one bad item leaves its cell partly
        // drawn instead of stopping the grid.
        try {
            // Positions outside items leave the cell blank apart from the selection mark.
            if (!(position < 0 || position >= items.size())) {
                WBRes res = (WBRes) items.get(position);
                if (res instanceof BackgroundImageRes) {
                    holder.container.getLayoutParams().height = thumbnailSize;
                    BackgroundImageRes backRes = (BackgroundImageRes) res;

                    if (holder.bitmap != null && !holder.bitmap.isRecycled())
                        holder.bitmap.recycle();
                    holder.bitmap = null;
                    // The icon is shown first. For ONLINE images Glide replaces it straight away
                    // with the remote URL, while holder.bitmap keeps the icon so it is recycled on
                    // reuse or clear.
                    holder.bitmap = backRes.getIconBitmap();
                    holder.thumbnail.setImageBitmap(holder.bitmap);

                    if(backRes.getImageType() == WBRes.LocationType.ONLINE){
                        holder.thumbnail.setImageBitmap(null);
                        Glide.with(context)
                                .load(MaterialServer.url(context, backRes.getUrl()))
                                .into(holder.thumbnail);
                    }

                    // 自适应
                    int margin = 30;
                    // Width is a quarter of the screen width less 30dp, capped at 85dp minus 12dp,
                    // which is 73dp. For example, a 360dp screen gives (360-30)/4 = 82.5dp, so the
                    // 73dp cap applies; a 300dp screen gives 67.5dp, which is under the cap.
                    int width = ScreenUtil.dip2px(context, ScreenUtil.getScreenWidthDp(context) - margin) / 4;
                    int maxWidth = thumbnailSize - ScreenUtil.dip2px(context, 12);
                    width = width > maxWidth ? maxWidth : width;

                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.thumbnail.getLayoutParams();
                    if (params == null) {
                        params = new FrameLayout.LayoutParams(width, width);
                    } else {
                        params.width = width;
                        params.height = width;
                    }
                    // The thumbnail's own params object is edited in place, and then the same
                    // object is given to selectedMark, so both views share one LayoutParams
                    // instance.
                    holder.selectedMark.setLayoutParams(params);

                } else if (res instanceof ColorResource) {
                    holder.container.getLayoutParams().height = thumbnailSize;
                    ColorResource colorRes = (ColorResource) res;
                    // Colors paint the view background instead of an image. The leftover bitmap is
                    // therefore recycled and cleared after layout.
                    holder.thumbnail.setBackgroundColor(colorRes.getColorValue());

                    // 自适应
                    int margin = 30;
                    int width = ScreenUtil.dip2px(context, ScreenUtil.getScreenWidthDp(context) - margin) / 4;
                    int maxWidth = thumbnailSize - ScreenUtil.dip2px(context, 12);
                    width = width > maxWidth ? maxWidth : width;

                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)holder.thumbnail.getLayoutParams();
                    if(params == null) {
                        params = new FrameLayout.LayoutParams(width, width);
                    }else {
                        params.width = width;
                        params.height = width;
                    }
                    holder.thumbnail.setLayoutParams(params);
                    holder.selectedMark.setLayoutParams(params);

                    holder.thumbnail.invalidate();

                    if (holder.bitmap != null && !holder.bitmap.isRecycled())
                        holder.bitmap.recycle();
                    holder.bitmap = null;
                } else if (res instanceof GradientRes) {
                    holder.container.getLayoutParams().height = thumbnailSize;
                    GradientRes gradientRes = (GradientRes) res;

                    // The bitmap is recycled but holder.bitmap is not nulled here. The isRecycled
                    // check on the next reuse or in clear prevents a second recycle.
                    if (holder.bitmap != null && !holder.bitmap.isRecycled())
                        holder.bitmap.recycle();

                    // 自适应
                    int margin = 30;
                    int width = ScreenUtil.dip2px(context, ScreenUtil.getScreenWidthDp(context) - margin) / 4;
                    int maxWidth = thumbnailSize - ScreenUtil.dip2px(context, 12);
                    width = width > maxWidth ? maxWidth : width;

                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)holder.thumbnail.getLayoutParams();
                    if(params == null) {
                        params = new FrameLayout.LayoutParams(width, width);
                    }else {
                        params.width = width;
                        params.height = width;
                    }
                    holder.thumbnail.setLayoutParams(params);
                    holder.selectedMark.setLayoutParams(params);

                    holder.thumbnail.setImageBitmap(null);
                    GradientDrawable gradientDrawable = gradientRes.getGradientDrawable();
                    // Bounds use the view's current size, which is 0 before the first layout. As a
                    // background, the view resizes the drawable to itself when drawing.
                    gradientDrawable.setBounds(0, 0,
                            holder.thumbnail.getWidth(), holder.thumbnail.getHeight());
                    // Square corners for the thumbnail.
                    gradientDrawable.setCornerRadius(0);
                    holder.thumbnail
                            .setBackground(gradientDrawable);
                }
            }
        } catch (Exception e) {
        }

        holder.thumbnail.invalidate();
        return convertView;
    }

    /**
     * Holds the cell's views plus the bitmap currently drawn in thumbnail, so that bitmap can be
     * recycled when the cell is reused or the adapter is cleared.
     */
    public final class ViewHolder {
        public ImageView thumbnail;
        public Bitmap bitmap;
        public View container;
        public ImageView selectedMark;
    }
}
