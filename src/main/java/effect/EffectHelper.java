package effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.os.Handler;
import android.os.Looper;

import callback.OnBitmapResultListener;
import filter.Filter;

import org.obvivex.instafilter.filter.gpu.GPUFilterType;
import org.obvivex.sysresource.resource.WBRes;

/**
 * Applies the editors' filters on the CPU. Every filter is a colour matrix, a tone curve or both,
 * computed over the bitmap's pixels.
 */
public class EffectHelper {

    /**
     * Applies, in this order, each of the filter, background and frame resources that is a Filter
     * to a copy of src, on a worker thread; the result is posted to the main thread.
     */
    public static void applyEffects(Context context, final Bitmap src, final WBRes filterRes, final WBRes backRes,
                                    final WBRes frameRes, final OnBitmapResultListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap result = src;
                for (WBRes res : new WBRes[] { filterRes, backRes, frameRes }) {
                    if (res instanceof Filter) {
                        result = filter(result, ((Filter) res).getFilterType());
                    }
                }
                final Bitmap done = result;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onBitmapResult(done);
                    }
                });
            }
        }).start();
    }

    /** A new bitmap: src run through the filter of the given type. */
    public static Bitmap filter(Bitmap src, GPUFilterType type) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        ColorMatrix m = new ColorMatrix();
        float gamma = 1f;
        switch (type) {
            case MONO:
                m.setSaturation(0f);
                break;
            case SEPIA:
                m.setSaturation(0f);
                m.postConcat(scale(1.07f, 0.74f, 0.43f));
                break;
            case INVERT:
                m.set(new float[] { -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0 });
                break;
            case WARM:
                m.set(scale(1.12f, 1f, 0.88f));
                break;
            case COOL:
                m.set(scale(0.88f, 1f, 1.12f));
                break;
            case VIVID:
                m.setSaturation(1.6f);
                break;
            case FADE:
                m.set(contrast(0.7f));
                break;
            case BRIGHT:
                m.set(offset(30f));
                break;
            case SCENE_F_DARKEN:
                m.set(scale(0.7f, 0.7f, 0.7f));
                break;
            case SCENE_F_CLOUDY:
                m.set(scale(1.08f, 1.02f, 0.9f));
                break;
            case SCENE_F_BACKLIT:
                // lifts the shadows the light behind the subject leaves
                gamma = 0.7f;
                break;
            case SCENE_F_FLASH:
                // softens the hard flash contrast and warms its cold light
                m.set(contrast(0.8f));
                m.postConcat(scale(1.03f, 1f, 0.97f));
                break;
            case SCENE_F_LANDSCAPE:
                m.setSaturation(1.4f);
                m.postConcat(contrast(1.1f));
                break;
            case SCENE_F_NIGHT:
                gamma = 0.55f;
                m.set(scale(1f, 1f, 1.06f));
                break;
            case SCENE_F_SUNSET:
                m.setSaturation(1.2f);
                m.postConcat(scale(1.2f, 1f, 0.8f));
                break;
            case SCENE_F_FOOD:
                m.setSaturation(1.3f);
                m.postConcat(contrast(1.08f));
                break;
            case SCENE_F_SANDSNOW:
                // bright sand and snow meter grey: exposure up, blue kept
                m.set(scale(1.15f, 1.18f, 1.22f));
                break;
            case SCENE_F_FLUORESCENT:
                // tubes cast green: green down, red up
                m.set(scale(1.08f, 0.9f, 1.02f));
                break;
            default:
                break;
        }
        float[] a = m.getArray();
        int[] curve = new int[256];
        for (int i = 0; i < 256; i++) {
            curve[i] = (int) (255 * Math.pow(i / 255.0, gamma) + 0.5);
        }
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int alpha = c >>> 24, r = curve[(c >> 16) & 0xff], g = curve[(c >> 8) & 0xff], b = curve[c & 0xff];
            int nr = clamp(a[0] * r + a[1] * g + a[2] * b + a[4]);
            int ng = clamp(a[5] * r + a[6] * g + a[7] * b + a[9]);
            int nb = clamp(a[10] * r + a[11] * g + a[12] * b + a[14]);
            px[i] = (alpha << 24) | (nr << 16) | (ng << 8) | nb;
        }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    private static ColorMatrix scale(float r, float g, float b) {
        ColorMatrix m = new ColorMatrix();
        m.setScale(r, g, b, 1f);
        return m;
    }

    private static ColorMatrix offset(float v) {
        return new ColorMatrix(new float[] { 1, 0, 0, 0, v, 0, 1, 0, 0, v, 0, 0, 1, 0, v, 0, 0, 0, 1, 0 });
    }

    /** Scales the distance from mid-grey by k. */
    private static ColorMatrix contrast(float k) {
        float t = 128f * (1f - k);
        return new ColorMatrix(new float[] { k, 0, 0, 0, t, 0, k, 0, 0, t, 0, 0, k, 0, t, 0, 0, 0, 1, 0 });
    }

    private static int clamp(float v) {
        return v < 0 ? 0 : v > 255 ? 255 : (int) (v + 0.5f);
    }
}
