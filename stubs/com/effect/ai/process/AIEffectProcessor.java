// Stand-in for the AI-effects library's effect engine (an AI model or online service that is not
// available): it applies a plain on-device pixel effect chosen by the material's ai_type, computed
// from the input photo. Nothing is sent anywhere.
package com.effect.ai.process;

import android.graphics.Bitmap;
import android.graphics.Color;

public class AIEffectProcessor {

    private AIEffectProcessor() {
    }

    /**
     * "cartoon": 4 tone levels per channel with dark edges; "sketch": dark edges on white;
     * "vintage": sepia; "enhance": each channel stretched to the full range; any other type: a copy.
     */
    public static Bitmap process(Bitmap source, String aiType) {
        int w = source.getWidth(), h = source.getHeight();
        int[] px = new int[w * h];
        source.getPixels(px, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        int[] lum = new int[w * h];
        int[] min = {255, 255, 255}, max = {0, 0, 0};
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int[] ch = {Color.red(c), Color.green(c), Color.blue(c)};
            lum[i] = (ch[0] * 299 + ch[1] * 587 + ch[2] * 114) / 1000;
            for (int k = 0; k < 3; k++) {
                min[k] = Math.min(min[k], ch[k]);
                max[k] = Math.max(max[k], ch[k]);
            }
        }
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x, c = px[i];
                int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
                int edge = Math.min(255, Math.abs(lum[i] - lum[y * w + Math.min(x + 1, w - 1)])
                        + Math.abs(lum[i] - lum[Math.min(y + 1, h - 1) * w + x]));
                switch (String.valueOf(aiType)) {
                    case "cartoon":
                        r = r / 64 * 85;
                        g = g / 64 * 85;
                        b = b / 64 * 85;
                        if (edge > 40) r = g = b = 0;
                        break;
                    case "sketch":
                        r = g = b = 255 - Math.min(255, edge * 3);
                        break;
                    case "vintage":
                        int sr = (r * 393 + g * 769 + b * 189) / 1000;
                        int sg = (r * 349 + g * 686 + b * 168) / 1000;
                        int sb = (r * 272 + g * 534 + b * 131) / 1000;
                        r = Math.min(255, sr);
                        g = Math.min(255, sg);
                        b = Math.min(255, sb);
                        break;
                    case "enhance":
                        r = stretch(r, min[0], max[0]);
                        g = stretch(g, min[1], max[1]);
                        b = stretch(b, min[2], max[2]);
                        break;
                    default:
                        break;
                }
                out[i] = Color.argb(Color.alpha(c), r, g, b);
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }

    private static int stretch(int v, int lo, int hi) {
        return hi > lo ? (v - lo) * 255 / (hi - lo) : v;
    }
}
