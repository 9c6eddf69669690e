/*
 * Runs a banner waterfall: from the level config for one ad unit it builds banners in level order
 * and tries them one at a time. Construction only builds the list; a caller must call loadNext to
 * start. Each attempt makes the waterfall the banner's load listener and starts its timeout. A
 * failure or timeout moves on to the next level. A success swaps in the click listener, and a
 * reported click restarts from the first level.
 */
package ads.banner;

import android.content.Context;
import android.view.ViewGroup;

import com.beltabex.collageart.levelpart.AdLevelConfig;

import java.util.ArrayList;
import java.util.List;

public class BannerWaterfall implements BaseBannerAd.BannerLoadListener, BaseBannerAd.BannerClickListener {
    private List banners = new ArrayList<>();
    private BaseBannerAd current;
    private int index = 0;
    private String adUnitId;
    private Context context;
    private ViewGroup container;
    private boolean loaded = false;
    private boolean loading = false;

    public BannerWaterfall(String adUnitId, Context context, ViewGroup view) {
        this.adUnitId = adUnitId;
        this.context = context;
        this.container = view;

        loadBanners();
    }

    private void loadBanners() {
        AdLevelConfig config = AdLevelConfig.load(this.context, adUnitId);
        List levels = config.pickLevels();

        if (levels != null && levels.size() > 0) {
            for (Object oLevel : levels) {
                AdLevelConfig.Level level = (AdLevelConfig.Level) oLevel;
                BaseBannerAd ad = BannerAdFactory.create(this.context, level.getKey(), level.getValue(),container);
                // Banners whose loaded flag is false are dropped here, so index runs over eligible
                // banners only.
                if (ad.getLoaded()) {
                    banners.add(ad);
                }
            }
        }
    }

    @Override
    public void onLoaded() {
        // Detaching the load listener makes the timeout that fires later find no listener, so a
        // loaded banner is not treated as failed.
        this.current.setLoadListener(null);
        this.current.setClickListener(this);
        this.loaded = true;
        this.loading = false;
    }

    @Override
    public void onFailed() {
        // Clearing the listener first means a second failure signal from the same banner, such as
        // its timeout, cannot advance the waterfall again.
        this.current.setLoadListener(null);
        this.loading = false;

        this.loadNext();
    }

    @Override
    public void onBannerClicked() {
        // Starting over at 0 makes the next loadNext request the highest-priority level again.
        this.index = 0;
        this.loadNext();
    }

    public void destroyAll() {
        for (int i = 0; i < this.banners.size(); i++) {
            BaseBannerAd banner = (BaseBannerAd) this.banners.get(i);
            if (banner != null) {
                // The listener is cleared before destroy so that callbacks already in flight do
                // not reach the waterfall.
                banner.setLoadListener(null);
                banner.destroy();
            }
        }
    }

    public void loadNext() {
        // Once every level has been tried the call does nothing; with two levels, two failures
        // bring index to 2 and stop here.
        if (this.index >= this.banners.size()) {
            return;
        }

        // The previous banner is detached and destroyed before the next one takes over the shared
        // container.
        if (this.current != null) {
            this.current.setLoadListener(null);
            this.current.destroy();
        }
        BaseBannerAd ad = this.current = (BaseBannerAd) this.banners.get(index);
        this.index++;
        if (ad.getLoaded()) {
            this.current.setLoadListener(this);
            this.loading = true;
            this.current.load();
            this.current.startTimeout();
        } else {
            // Banners that are not eligible are skipped by recursion, and index has already moved
            // past them.
            this.loadNext();
        }
    }
}
