package adresources;

import com.beltabex.collageart.R;

/**
 * Layout ids, taken from the generated R class. Static but not final, like the other holders.
 */
public abstract class LayoutIds {
    public static int admobNativeAdView = R.layout.admob_native_ad_view;
    public static int coverView = R.layout.cover_view;
}
