package adresources;

import com.beltabex.collageart.R;

/**
 * View ids, taken from the generated R class. Static but not final, like the other holders.
 */
public abstract class ViewIds {
    public static int adBody = R.id.ad_body;
    public static int adCallToAction = R.id.ad_call_to_action;
    public static int adHeadline = R.id.ad_headline;
    public static int adIcon = R.id.ad_icon;
    public static int adMedia = R.id.ad_media;
}
