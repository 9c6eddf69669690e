/*
 * A filter resource that keeps its filter type and, for icons, an explicit bitmap or a source
 * bitmap. getIconBitmap prefers the explicit icon, then for the FILTERED icon type runs the source
 * through EffectHelper.filter, and otherwise defers to the base resource.
 */
package filter;

import android.graphics.Bitmap;

import effect.EffectHelper;

import org.obvivex.instafilter.filter.gpu.GPUFilterType;
import org.obvivex.sysresource.resource.WBImageRes;

/**
 * A filter item. With the icon type FILTERED its icon is the source bitmap run through the filter.
 */
public class Filter extends WBImageRes {
    /**
     * Starts as NOFILTER until setFilterType is called.
     */
    private GPUFilterType filterType = GPUFilterType.NOFILTER;
    private Bitmap srcBitmap;
    private Bitmap iconBitmap;
    private boolean showText;
    private boolean newFlag;

    public void setFilterType(GPUFilterType filterType) {
        this.filterType = filterType;
    }

    public GPUFilterType getFilterType() {
        return filterType;
    }

    public void setSrcBitmap(Bitmap srcBitmap) {
        this.srcBitmap = srcBitmap;
    }

    public void setIconBitmap(Bitmap iconBitmap) {
        this.iconBitmap = iconBitmap;
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
    }

    public void setNewFlag(boolean newFlag) {
        this.newFlag = newFlag;
    }

    @Override
    public Bitmap getIconBitmap() {
        if (iconBitmap != null) {
            return iconBitmap;
        }
        if (getIconType() == LocationType.FILTERED) {
            // Nothing is cached: each call builds a new filtered bitmap from the source, and a
            // missing or recycled source gives null.
            return srcBitmap == null || srcBitmap.isRecycled() ? null : EffectHelper.filter(srcBitmap, filterType);
        }
        return super.getIconBitmap();
    }
}
