package background;

import android.graphics.drawable.GradientDrawable;

import org.obvivex.sysresource.resource.WBRes;

/**
 * A gradient background: its colours, direction and gradient type (GradientDrawable's
 * LINEAR_GRADIENT or RADIAL_GRADIENT).
 */
public class GradientRes extends WBRes {

    private int[] colors;
    private GradientDrawable.Orientation orientation;
    private int gradientType;

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setOrientation(GradientDrawable.Orientation orientation) {
        this.orientation = orientation;
    }

    public void setGradientType(int gradientType) {
        this.gradientType = gradientType;
    }

    /** A new drawable on each call, so callers may change its bounds and corners. */
    public GradientDrawable getGradientDrawable() {
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setGradientType(gradientType);
        return drawable;
    }
}
