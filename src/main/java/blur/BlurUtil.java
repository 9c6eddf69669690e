package blur;

import android.graphics.Bitmap;

/** Blurs a bitmap on the CPU: three box-blur passes each way, which approximate a Gaussian. */
public class BlurUtil {

    /**
     * Blurs with the given radius in pixels. canReuseInBitmap blurs the given (mutable) bitmap in
     * place; otherwise a copy is blurred and the source is left as it was.
     */
    public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int r = Math.max(1, radius / 3);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pix, tmp, w, h, r, true);
            boxBlur(tmp, pix, w, h, r, false);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** One box-blur pass along rows (horizontal) or columns, edges clamped. */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, red = 0, g = 0, b = 0;
            for (int k = -r; k <= r; k++) {
                int c = in[index(line, Math.max(0, Math.min(len - 1, k)), w, horizontal)];
                a += c >>> 24; red += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
            }
            for (int i = 0; i < len; i++) {
                out[index(line, i, w, horizontal)] = ((a / div) << 24) | ((red / div) << 16) | ((g / div) << 8) | (b / div);
                int add = in[index(line, Math.min(len - 1, i + r + 1), w, horizontal)];
                int sub = in[index(line, Math.max(0, i - r), w, horizontal)];
                a += (add >>> 24) - (sub >>> 24);
                red += ((add >> 16) & 0xff) - ((sub >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((sub >> 8) & 0xff);
                b += (add & 0xff) - (sub & 0xff);
            }
        }
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
