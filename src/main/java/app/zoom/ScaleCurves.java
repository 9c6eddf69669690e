/*
 * Three formulas that turn a signed factor into a scale multiplier. invertedRatio falls as the
 * factor rises, e.g. 7 gives 0.
 */
package app.zoom;

/**
 * 各种缩放比例的曲线
 */
public abstract class ScaleCurves {

    public static float invertedRatio(float factor) {
        return 1 - factor / 7f;
    }

    public static float linearZoom(float factor) {
        if(factor <= 0)return (factor + 100f) / 100f;
        else return (factor / 53f) + 1f;
    }

    public static float logScale(float factor) {
        // At factor 0 this gives 0.95, while just above 0 it gives about 1.0.
        if(factor <= 0)return (float) ((factor + 50f) / 1000f + 0.9);
        else return (float) (factor * 0.49 / 100.0 + 1.0);
    }
}
