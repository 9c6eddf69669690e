/*
 * Supplies the rows of a list of BgRes entries taken from a BgResManager, each row showing a
 * background image, a name and an action button. getView inflates a row only when no convertView
 * is given, keeps its ViewHolder in the row's tag and in the holders list, and otherwise reuses
 * the holder after freeing its background bitmap. The holder's bind either shows the item's cached
 * icon bitmap or starts an asynchronous load and applies the result only if the row is still bound
 * to that item. Button taps pass the row's BgRes to the ItemClickListener. release frees every
 * holder's background bitmap and detaches the data source.
 */
package org.obvivex.lib.onlinestore.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import lib.base.common.onlinestore.StoreDrawables;
import lib.base.common.onlinestore.StoreIds;
import lib.base.common.onlinestore.StoreLayouts;
import lib.base.common.onlinestore.manager.BgResManager;
import lib.base.common.onlinestore.resource.BgRes;
import lib.base.common.onlinestore.task.LoadTask;
import app.config.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 下列表适配器
 */
public class BgListAdapter extends BaseAdapter {
    /**
     * 适配器的类型
     */
    public static enum BgAdapterType {
        /**
         * Selects the drawable put on each row's button, ONLINE by default; getView reads imgID on
         * every bind, so a new type shows on rows bound after it is set.
         */
        ONLINE(StoreDrawables.img_bg_downlaod), LOCAL(StoreDrawables.img_bg_del);

        int imgID;

        BgAdapterType(int imgID) {
            this.imgID = imgID;
        }
    }

    /**
     * Called from the row button's click handler with the item that was bound to that row.
     */
    public interface ItemClickListener {
        public void onButtonClick(BgRes item);
    }

    /**
     * Stored as the row view's tag so a recycled convertView gives back its views without repeated
     * findViewById calls.
     */
    private static class ViewHolder {
        ImageView bgImage;// 背景
        ImageView buttonImage;
        TextView nameText;
        BgRes boundItem;// 当前行绑定的数据

        /**
         * The view is cleared before its bitmap is recycled, so it never draws a recycled bitmap;
         * the drawable is cast to BitmapDrawable, so only bitmap-backed images are expected here.
         */
        private void recycleImage(ImageView imageView) {
            if (imageView != null) {
                Drawable drawable = imageView.getDrawable();
                imageView.setImageBitmap(null);
                if (drawable != null) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                    bitmapDrawable.setCallback(null);
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }

        /**
         * Only the background is freed; the button image is a resource id and the name is text,
         * and both are reset on every bind.
         */
        public void recycle() {
            recycleImage(bgImage);
        }

        /**
         * boundItem is set before any load starts, so a load that finishes later can tell whether
         * this row now shows another item.
         */
        public void bind(final BgRes item, Context context) {
            boundItem = item;
            Bitmap bitmap = item.getIconBitmap();

            // A recycled bitmap counts as missing and is loaded again.
            if (bitmap == null || (bitmap != null && bitmap.isRecycled())) {
                item.loadIconBitmap(context, new LoadTask.OnTaskListener() {

                    @Override
                    public void onPreExecute() {

                    }

                    @Override
                    public void onPostExecute(Object result) {

                        // Example: a row bound to item A starts loading, is scrolled away and
                        // rebound to B; when A's load finishes boundItem is B, so A's image is not
                        // put on B's row.
                        if (bgImage != null && boundItem == item) {
                            Bitmap loadedBitmap = item.getIconBitmap();
                            if (loadedBitmap != null && !loadedBitmap.isRecycled()) {
                                bgImage.setImageBitmap(loadedBitmap);
                            }
                        }
                    }

                    @Override
                    public void onProgressUpdate(Integer... values) {

                    }
                });
            } else {
                if (bgImage != null) {
                    // The old background is freed before the cached bitmap is shown.
                    recycle();
                    bgImage.setImageBitmap(bitmap);
                }
            }

        }
    }

    private Context context;
    /**
     * Holds every holder ever created so release can reach the rows the list still keeps.
     */
    private List<ViewHolder> holders;// viewhodler的缓存引用
    private BgResManager dataSource;// 数据源
    private ItemClickListener clickListener;// 点击事件

    private BgAdapterType adapterType = BgAdapterType.ONLINE;// 默认是下载

    public BgListAdapter(Context context) {
        this.context = context;
        holders = new ArrayList<BgListAdapter.ViewHolder>();
    }

    /**
     * After this getCount returns 0 until setDataSource is called again.
     */
    public void release() {
        for (ViewHolder holder : holders) {
            holder.recycle();
        }

        holders.clear();
        dataSource = null;
    }

    public void setAdapterType(BgAdapterType type) {
        adapterType = type;
    }

    public void setDataSource(BgResManager dataSource) {
        this.dataSource = dataSource;
    }

    public void setClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public int getCount() {
        if (dataSource != null) {
            return dataSource.getCount();
        } else
            return 0;

    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View itemView;
        ViewHolder viewHolder;

        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            itemView = mInflater.inflate(StoreLayouts.view_bg_list_item, null);
            // The row fills the screen width at width / 2.87 high; a 1080 px wide screen gives
            // 1080 / 2.87 = 376.3, truncated to 376.
            int height = (int) (ScreenUtil.screenWidth(context) / 2.87f);

            int width = ScreenUtil.screenWidth(context);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(width, height);
            itemView.setLayoutParams(params);

            viewHolder = new ViewHolder();
            itemView.setTag(viewHolder);

            // Background image
            viewHolder.bgImage = (ImageView) itemView.findViewById(StoreIds.bg_img);
            viewHolder.buttonImage = (ImageView) itemView.findViewById(StoreIds.btn_img);
            viewHolder.nameText = (TextView) itemView.findViewById(StoreIds.name_text);

            holders.add(viewHolder);

        } else {
            itemView = convertView;
            // A reused row's old background bitmap is freed before new data is bound.
            viewHolder = (ViewHolder) itemView.getTag();
            // 清理图片内存
            viewHolder.recycle();
        }

        // 绑定数据
        if (dataSource != null && dataSource.getCount() > position) {
            // Positions at or past the source's count skip binding, leaving the row's name and
            // button as they were.
            final BgRes item = (BgRes) dataSource.getRes(position);
            if (item != null) {
                // bind机制只负责背景图片的更新
                viewHolder.bind(item, context);

                viewHolder.buttonImage.setImageResource(adapterType.imgID);
                // The item is captured per bind and clickListener is read at tap time, so a
                // listener set after binding still gets the call.
                viewHolder.buttonImage.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (clickListener != null)
                            clickListener.onButtonClick(item);
                    }
                });
                viewHolder.nameText.setText(item.getName());
            }
        }

        return itemView;
    }

}
