package bitmaputil;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decoding from assets, resources and content Uris, and scaling.
 */
public class BitmapUtils {
    /** Null when the asset is missing or cannot be decoded. */
    public static Bitmap loadAssetBitmap(Resources resources, String path) {
        try (InputStream in = resources.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** Looks the name up as a drawable of the app; null when there is none. */
    public static Bitmap getBitmapFromResource(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : BitmapFactory.decodeResource(context.getResources(), id);
    }

    /** Only the size fields of the result are set; the stream is read but not closed. */
    public static BitmapFactory.Options decodeBounds(InputStream in) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        return options;
    }

    /**
     * Decodes with the largest power-of-two sample size that keeps the longer side at least
     * size, e.g. 1600x1200 with size 400 decodes at 1/4 to 400x300. Null when unreadable.
     */
    public static Bitmap loadSampled(Context context, Uri uri, int size) {
        try {
            BitmapFactory.Options options;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                options = decodeBounds(in);
            }
            int longSide = Math.max(options.outWidth, options.outHeight);
            int sample = 1;
            while (longSide / (sample * 2) >= size) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** The source is left as it is; null when it is null or recycled. */
    public static Bitmap resize(Bitmap source, int width, int height) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        return Bitmap.createScaledBitmap(source, width, height, true);
    }

    /** Keeps the aspect ratio; returns the source itself when it already has that width. */
    public static Bitmap scaleToWidth(Bitmap source, int width) {
        return resize(source, width, Math.max(1, source.getHeight() * width / source.getWidth()));
    }
}
