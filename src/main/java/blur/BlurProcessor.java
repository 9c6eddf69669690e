package blur;

import android.graphics.Bitmap;

/**
 * Blur on the CPU: a separable triangle kernel, so each pixel reaches exactly radius pixels away.
 */
public class BlurProcessor {

    /**
     * Blurs bitmap by radius (below 1 returns it unchanged). With reuse and a mutable bitmap the
     * result is written back into it; otherwise a new bitmap is returned.
     */
    public static Bitmap blur(Bitmap bitmap, int radius, boolean reuse) {
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        pass(px, tmp, w, h, 1, w, radius);
        pass(tmp, px, h, w, w, 1, radius);
        Bitmap out = reuse && bitmap.isMutable() ? bitmap : Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /** Blurs lines of length len (step between pixels), count lines apart by lineStep. */
    private static void pass(int[] in, int[] out, int len, int count, int step, int lineStep, int r) {
        for (int line = 0; line < count; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                long a = 0, red = 0, g = 0, b = 0, sum = 0;
                for (int k = -r; k <= r; k++) {
                    int j = i + k;
                    if (j < 0 || j >= len) {
                        continue;
                    }
                    int weight = r + 1 - Math.abs(k);
                    int c = in[base + j * step];
                    a += (long) (c >>> 24) * weight;
                    red += ((c >> 16) & 0xff) * weight;
                    g += ((c >> 8) & 0xff) * weight;
                    b += (c & 0xff) * weight;
                    sum += weight;
                }
                out[base + i * step] = (int) (a / sum) << 24 | (int) (red / sum) << 16 | (int) (g / sum) << 8 | (int) (b / sum);
            }
        }
    }
}
