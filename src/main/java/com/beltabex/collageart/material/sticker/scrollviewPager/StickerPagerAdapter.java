/*
 * Lays out every page of every sticker group as one flat sequence for a ViewPager. The constructor
 * builds all pages at once; each page is a RecyclerView with a StickerGroupAdapter for its group
 * and page index. Views and adapters are kept in two parallel lists that share positions.
 * instantiateItem and destroyItem only attach and detach these prebuilt views. They refresh the
 * adapter on attach and call release on detach.
 */
package com.beltabex.collageart.material.sticker.scrollviewPager;

import com.beltabex.collageart.widget.bg.BgGroupRes.GroupRes;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import com.beltabex.collageart.material.WrapContentGridLayoutManager;
import com.effect.ai.utis.FlurryEventUtils;

import java.util.ArrayList;
import java.util.List;

public class StickerPagerAdapter extends PagerAdapter {

    private Context context;
    private List<GroupRes> groups;

    private List<RecyclerView> pageViews = new ArrayList<>();
    private List<StickerGroupAdapter> pageAdapters = new ArrayList<>();

    /**
     * Stickers per page and grid columns. Both are read only in the constructor, so changing them
     * later does not affect pages already built.
     */
    public int pageSize = 8;
    public int columns = 2;

    private int selected = 0 ;

    public StickerPagerAdapter(Context context,List<GroupRes> groups){
        this.context = context;
        this.groups = groups;
        for(int i = 0; i < groups.size();i++){
            GroupRes groupRes = groups.get(i);
            if(groupRes != null && groupRes.getGroupType() != null) {
                // Local groups, and online groups without a data zip, get ceil(size / 8) pages: 20
                // stickers give 3, and an empty list gives none. Other online groups get one page
                // for their cover card.
                int pageCount = 1;
                if(groups.get(i).getGroupType() == GroupRes.GroupType.ASSERT || groups.get(i).getGroupType() == GroupRes.GroupType.SDCARD) {
                    pageCount = (int)Math.ceil(groups.get(i).getResList().size() / (float) pageSize);
                }else if(groups.get(i).getGroupType() != GroupRes.GroupType.ONLINE || (groups.get(i).getDataZip() != null && !groups.get(i).getDataZip().isEmpty())){
                    pageCount = 1;
                }else{
                    pageCount = (int) Math.ceil(groups.get(i).getResList().size() / (float) pageSize);
                }
                for (int page = 0; page < pageCount; page++) {
                    RecyclerView pageView = new RecyclerView(context);
                    pageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

                    StickerGroupAdapter groupAdapter = new StickerGroupAdapter(context, groups.get(i), page);
                    pageView.setAdapter(groupAdapter);
                    // pageSize / columns gives 4 vertical spans, so the 8 cells of a local page
                    // fill two rows.
                    pageView.setLayoutManager(new WrapContentGridLayoutManager(pageSize / columns,StaggeredGridLayoutManager.VERTICAL));
                    pageAdapters.add(groupAdapter);
                    pageViews.add(pageView);
                }
            }else{
                // Null groups and groups without a type get no pages, so pager positions do not
                // line up with group indices. An event records the skipped index.
                FlurryEventUtils.sendFlurryEvent("Exception","groupRes","null point " + String.valueOf(i));
            }
        }
    }

    /**
     * 释放所有页面的adapter
     */
    public void releaseAdapters(){
        if(pageAdapters != null){
            for(StickerGroupAdapter a: pageAdapters){
                if(a != null){
                    a.release();
                }
            }
        }
    }

    /**
     * Returns the internal list, in page order.
     */
    public List<StickerGroupAdapter> getPageAdapters() {
        return pageAdapters;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(pageViews.get(position));

        if(pageAdapters != null){
            if(pageAdapters.get(position) != null){
                pageAdapters.get(position).release();
            }
        }
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // The view returned here also serves as the page key, and isViewFromObject matches it by
        // identity.
        container.addView(pageViews.get(position));

        if(pageAdapters != null){
            if(pageAdapters.get(position) != null){
                // Rebinds the page's cells each time the page is attached again.
                pageAdapters.get(position).notifyDataSetChanged();
            }
        }

        return pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}
