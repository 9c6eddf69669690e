/*
 * Shows one tab per sticker group as an icon cell and tracks which tab is selected. Each cell is
 * sized from the screen width when its holder is created. bind picks the icon source by group type
 * and paints the selected cell's background. A tap reports the position to
 * OnGroupSelectedListener, then moves the selection and rebinds every cell. Asset icons are
 * decoded once into a cache keyed by icon path and tracked so that recycleBitmaps can free them.
 */
package com.beltabex.collageart.material.sticker.scrollviewPager;

import com.beltabex.collageart.widget.bg.BgGroupRes.GroupRes;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.BaseRequestOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.ScreenUtil;

import bitmaputil.BitmapUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;


import resources.DrawableIds;
import resources.LayoutIds;
import resources.ViewIds;

public class GroupTabAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<GroupRes> groups;
    private OnGroupSelectedListener listener;
    /**
     * Position of the highlighted tab. It starts at the first group, and bind compares it with
     * each bound position.
     */
    private int selected = 0;
    /**
     * Asset icon bitmaps this adapter decoded itself, collected in bind so that recycleBitmaps can
     * free them.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Decoded asset icons keyed by icon path, reused across binds so the same asset is not decoded
     * again. An entry that has been recycled counts as missing.
     */
    private Map<String, Bitmap> assetIcons = new HashMap<>();
    /**
     * Recycles each tracked bitmap that is not yet recycled, but leaves both the list and the icon
     * cache as they are. The cached icons then read as recycled, so the next bind decodes them
     * again.
     */
    public void recycleBitmaps(){
        if(bitmaps != null && bitmaps.size() > 0) {
            for (int i = 0; i < bitmaps.size(); i++) {
                Bitmap bitmap = bitmaps.get(i);
                if(bitmap != null){
                    if(!bitmap.isRecycled()){
                        bitmap.recycle();
                    }
                }
            }
        }
    }
    public GroupTabAdapter(Context context, List<GroupRes> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public int getSelected() {
        return selected;
    }

    public void bindItem(GroupTabViewHolder holder, int position) {
        holder.bind(groups, position);
    }

    @Override
    public GroupTabViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View root;
        root = LayoutInflater.from(context).inflate(LayoutIds.res_list_image_group, viewGroup, false);
        return new GroupTabViewHolder(root);
    }

    public void setOnGroupSelectedListener(OnGroupSelectedListener l) {
        this.listener = l;
    }

    /**
     * Moves the highlight without telling the listener. Rebinding all cells clears the old
     * highlight and sets the new one.
     */
    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    //*****************************************ViewHolders**********************************************
    class GroupTabViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        FrameLayout frame;
        int width;

        public GroupTabViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(ViewIds.image_view);
            frame = (FrameLayout) itemView.findViewById(ViewIds.group_tab_frame);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener hears the tapped position before selected changes, so a call to
                    // getSelected inside it still returns the previous tab.
                    if (listener != null) {
                        listener.onGroupSelected(getLayoutPosition());
                    }
                    selected = getLayoutPosition();
                    notifyDataSetChanged();
                }
            });
            // Each cell is one sixth of the screen width and 50dp high. On a 1080px screen that is
            // 180px wide, with icon margins of 45px left and right and 15px top and bottom.
            width = ScreenUtil.getScreenWidth(context);
            itemView.getLayoutParams().height = ScreenUtil.dip2px(context,50);
            itemView.getLayoutParams().width = width/6;

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)imageView.getLayoutParams();
            layoutParams.setMargins(width / 24, width / 72, width / 24, width / 72);
        }

        /**
         * The list passed in is the adapter's own, given by bindItem, so the bound check against
         * the field guards the same list.
         */
        public void bind(List<GroupRes> groups, int i) {
            if (i < GroupTabAdapter.this.groups.size()) {
                GroupRes res = groups.get(i);

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)imageView.getLayoutParams();
                layoutParams.setMargins(width / 24, width / 72, width / 24, width / 72);

                // One options object supplies the placeholder for loading, for errors and for null
                // sources. Each call changes it in place before apply.
                BaseRequestOptions options = new RequestOptions();
                options.dontTransform();
                options.error(DrawableIds.group_icon_placeholder);
                options.fallback(DrawableIds.group_icon_placeholder);
                options.placeholder(DrawableIds.group_icon_placeholder);

                // Clears the previous image first, because a reused holder may still show another
                // group's icon and some branches below load nothing.
                imageView.setImageDrawable(null);
                // Groups with stickers load by type. Asset icons are decoded directly and sdcard
                // icons go through Glide. Online icons go through Glide only while the data zip is
                // null, empty or the text "null". Any other group keeps a blank icon.
                if (res != null && res.getResList() != null && res.getResList().size() > 0) {
                    if (res.getGroupType() == GroupRes.GroupType.ASSERT) {
                        Bitmap bitmap = null;
                        boolean decoded = false;
                        if (res.getIcon() != null) {
                            bitmap = assetIcons.get(res.getIcon());
                            // A cache miss, or a bitmap freed by recycleBitmaps, triggers a fresh
                            // decode. Only a fresh decode is added to bitmaps, so a cached icon is
                            // not tracked twice.
                            if (bitmap == null || bitmap.isRecycled()) {
                                bitmap = BitmapUtils.loadAssetBitmap(context.getResources(), res.getIcon());
                                decoded = true;
                                if (bitmap != null) {
                                    assetIcons.put(res.getIcon(), bitmap);
                                }
                            }
                        }
                        if(decoded && bitmap != null) {
                            if(!bitmap.isRecycled()) {
                                bitmaps.add(bitmap);
                            }
                        }
                        imageView.setImageBitmap(bitmap);
                    } else if (res.getGroupType() == GroupRes.GroupType.SDCARD) {
                        Glide.with(context).load(res.getIcon()).apply(options).into(imageView);
                    }else if(res.getGroupType() == GroupRes.GroupType.ONLINE && (res.getDataZip() == null || res.getDataZip().isEmpty() || "null".equals(res.getDataZip()))){
                        Glide.with(context).load(res.getIcon()).apply(options).into(imageView);
                    }
                } else {
                    // A group without stickers shows an icon only when it is online.
                    if (res != null && res.getGroupType() == GroupRes.GroupType.ONLINE) {
                        Glide.with(context).load(res.getIcon()).apply(options).into(imageView);
                    }
                }

                if (selected == i) {
                    // 选中情况
                    frame.setBackgroundColor(0xFFEEE9E9);
                } else {
                    // Colour 0 is fully transparent, so unselected cells show the layout's own
                    // background.
                    frame.setBackgroundColor(0);
                }
            }
        }
    }

    public interface OnGroupSelectedListener {
        void onGroupSelected(int index);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((GroupTabViewHolder) holder, position);
    }


}
