/*
 * Pager adapter for the sticker banner carousel. It keeps only groups whose middle banner value is
 * positive, pre-builds one fixed-size page view per kept group, and on a tap reports the group's
 * index in the full list given to the constructor. Pages are reused: destroyItem detaches a cached
 * view, and instantiateItem re-attaches the same view and reloads its image.
 */
package app.sticker2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.config.ScreenUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import app.resids.DrawableIds;
import app.resids.LayoutIds;
import app.resids.ViewIds;

import com.beltabex.collageart.widget.bg.BgGroupRes.GroupRes;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    Context context = null;
    List groups = null;
    private StickerGroupAdapter.OnGroupClickListener listener = null;
    private List<BannerItemView> itemViews  = new ArrayList<>();
    /**
     * Parallel to filteredGroups: entry i holds the position in groups of filteredGroups entry i,
     * so a tap on page 1 built from groups entry 4 reports 4.
     */
    private List<Integer> originalIndices  = new ArrayList<>();
    private List<GroupRes> filteredGroups  = new ArrayList<>();
    public BannerPagerAdapter(Context context, List groups) {
        this.context = context;
        this.groups = groups;
        // groups must be non-null and hold only GroupRes entries, or the cast throws.
        for(int i = 0; i < groups.size(); i++) {
            GroupRes group = (GroupRes) groups.get(i);
            if(group.getMiddleBanner() > 0) {
                originalIndices.add(i);
                filteredGroups.add(group);
            }
        }

        int width = ScreenUtil.getScreenWidth(this.context);
        for(int i = 0; i < filteredGroups.size(); ++i) {
            BannerItemView item = new BannerItemView(this.context);
            int itemWidth = width - ScreenUtil.dip2px(this.context, 32);
            // Height keeps a 328:184 ratio to a width 32dp narrower than the screen. If the screen
            // width is 1080 and dip2px(32) returns 96, a page is 984 by 552.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(itemWidth, itemWidth * 184/328);
                item.setLayoutParams(lp);

            itemViews.add(item);
        }
    }

    public void setOnBannerClickListener(StickerGroupAdapter.OnGroupClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(itemViews.get(position));
    }

    @Override
    public int getCount() {
        return filteredGroups.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        BannerItemView view = itemViews.get(position);
        container.addView(view);
        view.setData(filteredGroups.get(position).getBanner());

        // The listener is replaced on each instantiation. It captures position and maps it through
        // originalIndices only when clicked.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onGroupSelected(originalIndices.get(position));

                }
            }
        });
        // The key returned is the view itself, which is what the identity check in
        // isViewFromObject relies on.
        return itemViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    public class BannerItemView extends FrameLayout {
        private ImageView image;

        public BannerItemView(Context ctx) {
            super(ctx);
            init();
        }

        void init() {
            // Inflates with the adapter's context rather than ctx, attaching the layout's root to
            // this view.
            LayoutInflater.from(context).inflate(LayoutIds.stickerBannerPage, this, true);
            image = (ImageView) findViewById(ViewIds.bannerImage);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        public void setData(String url) {
            RequestBuilder rb = Glide.with(context).asDrawable();
            // Options are built for no crossfade and for the same placeholder drawable while
            // loading, on error and when the URL is null, with the image fitted inside the view.
            com.bumptech.glide.request.BaseRequestOptions fo = new RequestOptions();
            fo.dontAnimate();
            fo.placeholder(DrawableIds.placeholder);
            fo.error(DrawableIds.placeholder);
            fo.fallback(DrawableIds.placeholder);

            fo.centerInside();
            rb.load(url).apply(fo).into(image);
        }
    }
}
