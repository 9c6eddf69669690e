/*
 * The constructor builds the list of enabled providers once from the placement's configured
 * levels. show() moves a cursor through that list, detaching and destroying the previous ad before
 * loading the next. Load callbacks drive the cursor forward; a click rewinds it to the start.
 */
package nativead;

import android.content.Context;
import android.view.ViewGroup;

import com.beltabex.collageart.levelpart.AdLevelConfig;

import java.util.ArrayList;
import java.util.List;

import ads.nativead.NativeAdFactory;
import ads.nativead.NativeAdProvider;

/**
 * Tries the native ads configured for a placement one at a time, in order, as BannerWaterfall does
 * for banners: the next level after a failure or timeout, the first level again after a reported
 * click.
 */
public class NativeAdLoader implements NativeAdProvider.LoadListener, NativeAdProvider.ClickListener {
    private List<NativeAdProvider> providers = new ArrayList<>();
    private NativeAdProvider current;
    private int index = 0;

    public NativeAdLoader(String key, Context context, ViewGroup container) {
        // A null level list leaves no providers, so show() does nothing.
        List levels = AdLevelConfig.load(context, key).pickLevels();
        if (levels != null) {
            for (Object oLevel : levels) {
                AdLevelConfig.Level level = (AdLevelConfig.Level) oLevel;
                NativeAdProvider ad = NativeAdFactory.create(context, level.getKey(), level.getValue(), container);
                // Disabled providers are dropped, so index counts only enabled ones.
                if (ad.isEnabled()) {
                    providers.add(ad);
                }
            }
        }
    }

    public void show() {
        // Once every provider has been tried, nothing more loads until a click resets index.
        if (index >= providers.size()) {
            return;
        }
        // The old listener is detached first so a late callback from the destroyed ad cannot
        // advance the waterfall.
        if (current != null) {
            current.setListener(null);
            current.destroy();
        }
        // Post-increment: index now points to the level tried after this one fails.
        current = providers.get(index++);
        current.setListener(this);
        current.load();
        current.startTimeout();
    }

    public void destroy() {
        if (current != null) {
            current.setListener(null);
        }
        for (NativeAdProvider provider : providers) {
            provider.destroy();
        }
    }

    @Override
    public void onAdLoaded() {
        // After a load only clicks matter, so load callbacks stop and the click listener starts.
        current.setListener(null);
        current.setClickListener(this);
    }

    @Override
    public void onAdFailed() {
        current.setListener(null);
        show();
    }

    @Override
    public void onAdClicked() {
        index = 0;
        show();
    }
}
