/*
 * RecyclerView adapter for the sticker library. Position 0 is a full-span banner header holding a
 * ViewPager of group banners, and each later position shows one group, so adapter position p shows
 * group p - 1. Banner pages and grid cells both report a tap as an index into the same groups
 * list. Each tap logs an analytics event with the group name, then notifies the
 * OnGroupClickListener set by the caller. Sizes derive from the screen width read once in the
 * constructor.
 */
package app.sticker2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import analytics.Analytics;
import app.config.ScreenUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import app.resids.DrawableIds;
import app.resids.LayoutIds;
import app.resids.ViewIds;

import com.beltabex.collageart.material.sticker.online.FilterCircleIndicator;
import com.beltabex.collageart.widget.bg.BgGroupRes.GroupRes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StickerGroupAdapter extends RecyclerView.Adapter
{
    private Context context;
    private List groups;
    private int screenWidth = 0;
    public interface OnGroupClickListener {
        /**
         * Both callers in this file pass a position in the full groups list.
         */
        void onGroupSelected(int index);
    }
    private OnGroupClickListener listener = null;

    public StickerGroupAdapter(Context context, List groups) {
        this.context = context;
        this.groups = groups;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

 /**
  * Logs an event named by label whose single parameter maps label to eventString.
  */
 public void trackEvent(String label, String eventString) {
    Map<String, String> keyValMap = new HashMap<>();
    keyValMap.put(label, eventString);
     Analytics.logEvent(label, keyValMap);
 }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields no items at all, not even the header. Otherwise one extra
        // slot is counted for the header, so 10 groups give 11 items.
        if(groups == null || groups.size() <= 0) {
            return 0;
        } else {
            return groups.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the banner header and type 1 a group cell; onCreateViewHolder branches on
        // these values.
        if(position == 0)
            return 0;

        return 1;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        // Group cells are offset by the header, so position 3 binds groups entry 2.
        if(holder instanceof GroupHolder) {
            ((GroupHolder)holder).setData(position - 1);
        }else if( holder instanceof  BannerHolder) {
            ((BannerHolder)holder).bind();
        }
    }

 @Override
 public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {

        if(viewType == 0) {
            View v = LayoutInflater.from(context).inflate(LayoutIds.stickerBannerHeader, parent, false);
            // The cast assumes the RecyclerView's layout manager produces
            // StaggeredGridLayoutManager.LayoutParams; full span stretches the header across all
            // columns.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) v.getLayoutParams();
            if(layoutParams != null) {
                layoutParams.setFullSpan(true);
                v.setLayoutParams(layoutParams);
            }

            return new BannerHolder(v);

        }else {
            View v = LayoutInflater.from(context).inflate(LayoutIds.stickerGroupItem, parent, false);
            return new GroupHolder(v);
        }
 }

    class  BannerHolder extends RecyclerView.ViewHolder {
        private FrameLayout bannerContainer;
        private ViewPager pager;
        BannerPagerAdapter adapter;
        private FilterCircleIndicator indicator;
        public BannerHolder(View itemView) {
            super(itemView);
            bannerContainer = (FrameLayout)itemView.findViewById(ViewIds.bannerContainer);

            pager = (ViewPager)itemView.findViewById(ViewIds.bannerPager);

                // Same formula as BannerPagerAdapter's page height, so the container fits one
                // page: a 1080 screen where dip2px(32) returns 96 gives 552.
                int bannerWidth = screenWidth - ScreenUtil.dip2px(context, 32.f);
                bannerContainer.getLayoutParams().height = bannerWidth * 184/ 328;
                indicator = (FilterCircleIndicator)itemView.findViewById(ViewIds.bannerIndicator);
        }


        public void bind() {
            // A fresh pager adapter is built on every bind, rebuilding its filtered page list and
            // page views from the current groups.
            adapter = new BannerPagerAdapter(context, groups);
            adapter.setOnBannerClickListener(new OnGroupClickListener() {
                @Override
                public void onGroupSelected(int index) {
                    // index arrives already mapped back to the full list by BannerPagerAdapter, so
                    // groups.get(index) names the tapped group. Nothing is logged when no listener
                    // is set.
                    if(listener != null) {
                        String groupName = ((GroupRes)groups.get(index)).getName();
                        trackEvent("stickers_banner_click", groupName);
                        listener.onGroupSelected(index);
                    }
                }
            });
            pager.setAdapter(adapter);
            pager.setCurrentItem(0);
            // Keeps up to three pages on each side attached, so fewer pages are detached and
            // reloaded while swiping.
            pager.setOffscreenPageLimit(3);
            indicator.setViewPager(pager, adapter.getCount());

            pager.setPageTransformer(true, new ViewPager.PageTransformer() {

                private static final float MIN_SCALE = 0.85f;
                private static final float MIN_ALPHA = 1.0f;

                @Override
                public void transformPage(View view, float position) {
                    int pageWidth = view.getWidth();
                    int pageHeight = view.getHeight();

                    if (position < -1) {
                        // [-Infinity,-1)
                        // This page is way off-screen to the left.
                        view.setAlpha(0);

                    } else if (position <= 1) { // a页滑动至b页 ； a页从 0.0 -1 ；b页从1 ~ 0.0
                        // [-1,1]
                        // Modify the default slide transition to shrink the page as well
                        float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                        // A page's offset runs from 0 at the center to ±1 one page away. The scale
                        // falls linearly with it but never below 0.85, so at 0.1 it is 0.9. The
                        // translation pulls side pages back toward the center: for a 1000 by 560
                        // page at scale 0.9, horzMargin is 50 and vertMargin 28, so a page at 0.1
                        // shifts by -50 + 14 = -36.
                        float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                        float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                        if (position < 0) {
                            view.setTranslationX(horzMargin - vertMargin / 2);
                        } else {
                            view.setTranslationX(-horzMargin + vertMargin / 2);
                        }

                        // Scale the page down (between MIN_SCALE and 1)
                        view.setScaleX(scaleFactor);
                        view.setScaleY(scaleFactor);

                        // With MIN_ALPHA at 1.0 the second term is multiplied by 0, so every page
                        // in range stays fully opaque; only pages beyond ±1 are hidden.
                        view.setAlpha(MIN_ALPHA +
                                (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));

                    } else {
                        // (1,+Infinity]
                        // This page is way off-screen to the right.
                        view.setAlpha(0);
                    }
                }


            });
    }
    }


    class GroupHolder extends RecyclerView.ViewHolder {
        private ImageView cover;
        private TextView title;
        private ImageView badge;
        TextView priceLabel;

        public GroupHolder(View itemView) {
            super(itemView);
            cover = (ImageView)itemView.findViewById(ViewIds.groupCover);
            title = (TextView)itemView.findViewById(ViewIds.groupTitle);
            badge = (ImageView) itemView.findViewById(ViewIds.groupBadge);
            priceLabel = (TextView) itemView.findViewById(ViewIds.groupPrice);
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            // Each cell is half the screen wide and 31dp taller than it is wide, with a square
            // cover 12dp narrower than the cell. On a 1080 screen where dip2px gives 93 and 36, a
            // cell is 540 by 633 and the cover 504 by 504.
            lp.width = screenWidth / 2;
            lp.height = ScreenUtil.dip2px(context, 31) + lp.width;
            itemView.setLayoutParams(lp);
            cover.getLayoutParams().width =screenWidth / 2 - ScreenUtil.dip2px(context, 12);
                cover.getLayoutParams().height =cover.getLayoutParams().width;

        }


        public void setData(final int pos) {

            // pos arrives as adapter position minus 1; an out-of-range value returns before
            // anything is bound.
            if(pos >= groups.size()) {
                return;
            }

            final GroupRes group = (GroupRes) groups.get(pos);

            RequestBuilder  rb = Glide.with(context).asDrawable();
            com.bumptech.glide.request.BaseRequestOptions fo = new RequestOptions();

            fo.dontAnimate();
            fo.placeholder(DrawableIds.placeholder);
            fo.error(DrawableIds.placeholder);

            fo.fallback(DrawableIds.placeholder);


            rb.load(group.getIcon()).apply(fo).into(cover);

            String str = group.getName();
            // Upper-cases only the first character, so "animals" becomes "Animals"; the name must
            // be non-null and non-empty for substring(0, 1).
            str = str.substring(0, 1).toUpperCase() + str.substring(1);
            title.setText(str);

            // Only download states 0 and 2 show a badge and label; other states clear them.
            if (group.getDownloadState() == 0) {
                badge.setImageResource(DrawableIds.freeBadge);
                priceLabel.setText("Free");
                priceLabel.setTextColor(Color.parseColor("#bd666b"));
            } else if (group.getDownloadState() == 2) {
                priceLabel.setText("Apply");
                badge.setImageResource(DrawableIds.applyBadge);
                priceLabel.setTextColor(Color.parseColor("#bd666b"));

            } else {
                badge.setImageDrawable(null);
                priceLabel.setText("");
            }


            // pos and group are captured for this binding, and the listener is set anew on each
            // bind, so a recycled holder reports its latest group.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {

                        trackEvent("stickers_lib_click", group.getName());
                        listener.onGroupSelected(pos);
                    }
                }
            });



        }
    }

}
