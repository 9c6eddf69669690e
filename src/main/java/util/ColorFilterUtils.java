/*
 * Builds a colour matrix filter that rotates hue; the fourth row passes alpha through unchanged.
 */
package util;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public class ColorFilterUtils {

    /** A filter that turns hues by the given degrees around the grey axis (0 leaves colours as they are). */
    public static ColorMatrixColorFilter createHueFilter(float degrees) {
        double rad = Math.toRadians(degrees);
        float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
        float lr = 0.213f, lg = 0.715f, lb = 0.072f;
        // At 0 degrees, cos is 1 and sin is 0, so each diagonal term becomes l + (1 - l) = 1 and
        // every other term l - l = 0, which is the identity matrix. The zero fifth column adds no
        // offset.
        ColorMatrix m = new ColorMatrix(new float[] {
                lr + cos * (1 - lr) + sin * (-lr), lg + cos * (-lg) + sin * (-lg), lb + cos * (-lb) + sin * (1 - lb), 0, 0,
                lr + cos * (-lr) + sin * 0.143f, lg + cos * (1 - lg) + sin * 0.140f, lb + cos * (-lb) + sin * (-0.283f), 0, 0,
                lr + cos * (-lr) + sin * (-(1 - lr)), lg + cos * (-lg) + sin * lg, lb + cos * (1 - lb) + sin * lb, 0, 0,
                0, 0, 0, 1, 0 });
        return new ColorMatrixColorFilter(m);
    }
}
