/*
 * Fills one pager page for a single group and chooses the cell kind from the group type, not from
 * the view type. Asset and sdcard groups show eight sticker cells; each reads the sticker at
 * pageIndex * 8 plus its position. An online group with no data zip shows one full-span cell that
 * holds a four-column grid run by StickerPageAdapter. Any other group shows one full-span cover
 * card. Taps on stickers and on the cover all reach one OnGroupClickListener, and taps in the
 * nested grid are forwarded with this group's name.
 */
package com.beltabex.collageart.material.sticker.scrollviewPager;

import com.beltabex.collageart.widget.bg.BgGroupRes.GroupRes;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;


import app.config.ScreenUtil;

import app.sticker.StickerImageRes;


import resources.DrawableIds;
import resources.LayoutIds;
import resources.ViewIds;

import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

/**
 * 这是单个GroupRes某一页的Adapter
 */
public class StickerGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private GroupRes group;
    /**
     * Zero-based page within the group. Sticker cells offset into the group's list by pageIndex *
     * 8.
     */
    private int pageIndex = 0;

    private OnGroupClickListener listener ;

    /**
     * StickerPagerAdapter calls this when a page is destroyed and when all adapters are released.
     * The body is empty.
     */
    public void release(){
    }

    public StickerGroupAdapter(Context context, GroupRes group,int pageIndex) {
        this.context = context;
        this.group = group;
        this.pageIndex = pageIndex;
    }

    public void setOnItemClickListener(OnGroupClickListener listener){
        this.listener = listener;

    }

    @Override
    public int getItemCount() {
        // Local groups always get eight cells, whatever the page really holds, and cells past the
        // end of the list bind nothing. Every other group uses a single cell.
        if(group.getGroupType() == GroupRes.GroupType.ASSERT || group.getGroupType() == GroupRes.GroupType.SDCARD) {
            return 8;
        }
        else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof StickerViewHolder){
            ((StickerViewHolder)holder).bindSticker(group,position);
        }else if(holder instanceof GroupViewHolder){
            ((GroupViewHolder)holder).bind(group);
        }else if(holder instanceof GridViewHolder){
            ((GridViewHolder)holder).bindGrid(group);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root ;
        // The choice rests only on the group, so all cells of one adapter get the same holder type
        // and viewType is not consulted.
        if(group.getGroupType() == GroupRes.GroupType.ASSERT || group.getGroupType() == GroupRes.GroupType.SDCARD) {
            root = LayoutInflater.from(context).inflate(LayoutIds.res_list_item_sticker,parent,false);
            StickerViewHolder inner = new StickerViewHolder(root);
            return inner;
        }else{
            // Here only a null or empty data zip counts as having no data zip.
            if(group.getGroupType() == GroupRes.GroupType.ONLINE && (group.getDataZip()== null || group.getDataZip().isEmpty())){
                root = LayoutInflater.from(context).inflate(LayoutIds.res_list_item_big, parent, false);
                // Inflating with the parent takes the layout params from the parent's layout
                // manager. The cast holds when that manager is a StaggeredGridLayoutManager, and
                // full span lets the single cell fill the whole row.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)root.getLayoutParams();
                if (layoutParams != null) {
                    StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                    lp.setFullSpan(true);
                    root.setLayoutParams(lp);
                }
                return new GridViewHolder(root);
            }else{
                root = LayoutInflater.from(context).inflate(LayoutIds.res_list_item, parent, false);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)root.getLayoutParams();
                if (layoutParams != null) {
                    StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                    lp.setFullSpan(true);
                    root.setLayoutParams(lp);
                }
                return new GroupViewHolder(root);
            }
        }

    }



    // ***************************** ViewHolders ****************************************************
    class GridViewHolder extends RecyclerView.ViewHolder{
        /**
         * Nested grid of four columns; its adapter is replaced on every bind.
         */
        RecyclerView recyclerView;
        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = (RecyclerView)itemView.findViewById(ViewIds.group_res_recycler);
            recyclerView.setLayoutManager(new GridLayoutManager(context,4));
        }

        /**
         * Builds a new StickerPageAdapter for this page on each bind and forwards its taps with
         * the outer group's name. The index passed on is the cell position within the page.
         */
        public void bindGrid(GroupRes group){
            StickerPageAdapter pageAdapter = new StickerPageAdapter(context,group,pageIndex);
            pageAdapter.setOnStickerClickListener(new StickerPageAdapter.OnStickerClickListener() {
                @Override
                public void onStickerClick(int index, WBRes res) {
                    if(listener != null){
                        listener.onStickerClick(index,res,StickerGroupAdapter.this.group.getName());
                    }
                }
            });
            recyclerView.setAdapter(pageAdapter);
        }
    }

    class GroupViewHolder extends RecyclerView.ViewHolder{
        ImageView coverView;
        TextView nameView;
        ImageView moreView;
        public GroupViewHolder(View itemView) {
            super(itemView);
            coverView = (ImageView)itemView.findViewById(ViewIds.group_cover_view);
            nameView = (TextView)itemView.findViewById(ViewIds.group_title_view);
            moreView = (ImageView)itemView.findViewById(ViewIds.group_more_btn);
            // Both the cover and the more button report onGroupClick with the adapter's group and
            // index 1.
            coverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        listener.onGroupClick(group,1);
                    }
                }
            });
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        listener.onGroupClick(group,1);
                    }
                }
            });
        }
        /**
         * Only the first letter is capitalised, so the name must not be empty; "hearts" shows as
         * "Hearts". The cover loads as a bitmap with no animation, and the placeholder stands in
         * while loading, on error and for a null source.
         */
        public void bind(GroupRes res){
            String name = res.getName();
            name = name.substring(0,1).toUpperCase() + name.substring(1);
            nameView.setText(name);
            RequestBuilder builder = Glide.with(context).asBitmap();
            BaseRequestOptions options = new RequestOptions();
            options.dontAnimate();
            options.placeholder(DrawableIds.group_cover_placeholder);
            options.error(DrawableIds.group_cover_placeholder);
            options.fallback(DrawableIds.group_cover_placeholder);
            builder.load(res.getImage()).apply(options).into(coverView);
        }
    }

    class StickerViewHolder extends RecyclerView.ViewHolder{
        int index = 0;
        int count = 0;
        ImageView imageView ;
        TextView titleView;
        public StickerViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView)itemView.findViewById(ViewIds.image_view);
            titleView = (TextView)itemView.findViewById(ViewIds.sticker_title_view);
            // Each cell is a quarter of the screen width and 60dp high, with equal icon margins of
            // w/16. On a 1080px screen that is 270px wide with 67px margins.
            int w = ScreenUtil.getScreenWidth(context);
            itemView.getLayoutParams().height = ScreenUtil.dip2px(context,60);
            itemView.getLayoutParams().width = w/4;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)imageView.getLayoutParams();
            int d = w/16 ;
            layoutParams.setMargins(d,d,d,d);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        // The bound check ignores taps on empty cells of a short last page. The
                        // listener gets the position within the page, while the sticker comes from
                        // pos + pageIndex * 8; page 1, cell 2 is sticker 10.
                        int pos = getAdapterPosition();
                        if(pos >= 0 && pageIndex * 8 + pos < group.getResList().size()) {
                            listener.onStickerClick(getAdapterPosition(), (WBRes) group.getResList().get(pos+pageIndex*8), group.getName());
                        }
                    }
                }
            });
        }
        /**
         * With 20 stickers, page 2 shows indices 16 to 19, and cells 4 to 7 fail the bound check
         * and load nothing.
         */
        public void bindSticker(GroupRes group, int index){
            List<WBRes> stickers = group.getResList();
            // Any exception from reading the list or starting a load is swallowed, and the cell is
            // left unchanged.
            try {
                if(pageIndex*8+index < stickers.size()) {
                    WBRes sticker = stickers.get(index+pageIndex*8);
                    if (sticker instanceof StickerImageRes) {
                        StickerImageRes stickerImageRes = (StickerImageRes) sticker;
                        // Asset images load from file:///android_asset/ and cache images from their file,
                        // both through Glide. Any other location type loads nothing.
                        if (stickerImageRes.getImageType() == WBRes.LocationType.ASSERT) {
                            Glide.with(context).load("file:///android_asset/" + stickerImageRes.getImageFileName()).into(imageView);
                        } else if(stickerImageRes.getImageType() == WBRes.LocationType.CACHE){
                            // Cache stickers load from their file path at 200 by 200 pixels and
                            // skip Glide's disk cache.
                            Glide.with(context).load(stickerImageRes.getImageFileName())
                                    .apply(new RequestOptions().override(200, 200).diskCacheStrategy(DiskCacheStrategy.NONE))
                                    .into(imageView);
                        }
                    }
                }
            }catch (Exception ex){
            }
        }

    }

    /**
     * onStickerClick passes the position within the page, the sticker and the group name.
     * onGroupClick passes the group and an index, which the cover card always sets to 1.
     */
    public interface OnGroupClickListener{
        void onStickerClick(int index, WBRes res,String groupName);
        void onGroupClick(GroupRes group,int index);
    }

}
