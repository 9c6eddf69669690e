/*
 * A sticker that draws a pre-rendered bitmap of a TextDrawer's text, using the sticker's matrix
 * and alpha. renderBitmap must run first, because draw produces nothing while the bitmap is null.
 * recycleBitmap frees the pixels, and drawing stays empty until the next render.
 */
package text.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import app.config.ScreenUtil;
import sticker.Sticker;
import org.obvivex.systext.draw.TextDrawer;
import textsticker.DimenRes;

public class TextThumbnail extends Sticker {
    private Bitmap bitmap;
    private Context context;
    private TextDrawer textDrawer;

    private int padding = 50;

    public TextThumbnail(Context context, TextDrawer textDrawer) {
        super(50);
        this.context = context;
        this.textDrawer = textDrawer;

        // The dimension resource replaces the default of 50, truncated to whole pixels.
        padding = (int) context.getResources().getDimension(DimenRes.dimenOffset);
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            Matrix tempMatrix = matrix;

            if (bitmap != null) {
                float v0 = bitmap.getWidth() / bitmap.getWidth();
                float v1 = bitmap.getHeight() / bitmap.getHeight();

                float applyScale = v0 < v1 ? v0 : v1;

                tempMatrix.postScale(applyScale, applyScale);
            }

            // Anti-aliasing and bitmap filtering are added on the caller's canvas.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

            Paint paint = new Paint();
            // The alpha comes from the Sticker base class, so fading the sticker fades the text
            // image.
            paint.setAlpha(alpha);
            paint.setAntiAlias(true);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, tempMatrix, paint);
            }
        }
    }

    @Override
    public int getBitmapHeight() {
        // Without a bitmap the size reads as 0 by 0.
        if (bitmap != null) {
            return bitmap.getHeight();
        }
        return 0;
    }

    @Override
    public int getBitmapWidth() {
        if (bitmap != null) {
            return bitmap.getWidth();
        }
        return 0;
    }

    public TextDrawer getTextDrawer() {
        return textDrawer;
    }

    public void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }

    public void renderBitmap() {
        // Narrower screens get a larger render scale. For example, 150dp gives 3.5, 250dp gives
        // 2.5, 320dp gives 2, and 400dp or more keeps 1.5.
        int screenLevel = ScreenUtil.getScreenWidthDp(textDrawer.getContext());
        float baseScale = 1.5f;

        if (screenLevel < 200) {
            baseScale = 3.5f;
        } else if (screenLevel < 300) {
            baseScale = 2.5f;
        } else if (screenLevel < 350) {
            baseScale = 2;
        }

        // The drawer is rendered larger and given back its own size afterwards, so that renders
        // do not add up.
        float textSize = textDrawer.getTextSize();
        textDrawer.setTextSize(textSize * baseScale);

        int tWidth = textDrawer.getTextBounds().width();
        int tHeight = textDrawer.getTextBounds().height();
        int gWidth = textDrawer.getDrawBounds().right;
        int gHeight = textDrawer.getDrawBounds().bottom;
        // The bitmap is the text bounds plus padding on each side. For example, bounds of 300x80
        // with padding 20 give 340x120.
        int outBitmapWidth = tWidth + padding * 2;
        int outBitmapHeight = tHeight + padding * 2;
        // The draw bounds are centred in the bitmap. With draw bounds ending at 320 and 100,
        // startX = (340 - 320) / 2 = 10 and startY = 10.
        int startX = (outBitmapWidth - gWidth) / 2;
        int startY = (outBitmapHeight - gHeight) / 2;

        // If either size is zero or negative, no bitmap is made and the field keeps what it held
        // before.
        if (outBitmapWidth > 0 && outBitmapHeight > 0) {
            try {
                // 最终生成的图片
                bitmap = Bitmap.createBitmap(outBitmapWidth, outBitmapHeight, Bitmap.Config.ARGB_4444);
            } catch (Exception | OutOfMemoryError e) {
                try {
                    // The retries ask for a half and then a quarter of each side. The text is
                    // still drawn at the same offsets and unscaled.
                    bitmap = Bitmap.createBitmap(outBitmapWidth / 2, outBitmapHeight / 2, Bitmap.Config.ARGB_4444);
                    e.printStackTrace();
                } catch (Exception | OutOfMemoryError e1) {
                    try {
                        bitmap = Bitmap.createBitmap(outBitmapWidth / 4, outBitmapHeight / 4, Bitmap.Config.ARGB_4444);
                    } catch (Exception | OutOfMemoryError e2) {
                        e2.printStackTrace();
                    }
                    e.printStackTrace();
                }
            } finally {
                if (bitmap == null) {
                    // If every attempt failed, this 50x50 bitmap ensures the canvas below always
                    // has something to draw into.
                    bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_4444);
                }
            }

            Canvas tmpcanvas = new Canvas(bitmap);
            tmpcanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

            textDrawer.draw(tmpcanvas, startX, startY);
        }
        textDrawer.setTextSize(textSize);
    }

}
