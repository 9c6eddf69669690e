/*
 * Pixelates a bitmap on a background thread. It splits the pixels into square blocks and paints
 * each block with its average colour. A caller either uses applyMosaic or calls setup and then
 * runAsync. The result or an error message is posted through a Handler, so the MosaicListener
 * callbacks run on the thread that created the processor. Each processor holds one job's state:
 * source, block size, listener and result.
 */
package app.collage3;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;

public class MosaicProcessor {
    public interface MosaicListener {
        void onSuccess(Bitmap bitmap);

        void onError(String msg);
    }

    /**
     * Lower bound for the block edge; a request of 0 or 1 becomes 2.
     */
    public int minMosaicSize = 2;
    Bitmap resultBitmap = null;
    private Bitmap sourceBitmap;
    private int mosaicSize;
    private boolean recycleSource;
    private MosaicListener listener;
    /**
     * A Handler created with no arguments binds to the Looper of the creating thread, so the
     * processor must be built on a thread that has one, such as the main thread.
     */
    private final Handler handler = new Handler();

    /**
     * 计算处理模块内所有像素的平均色值，并以平均色值作为颜色填充
     *
     * @param data     像素数据
     * @param rowStart 起始行
     * @param colStart 起始列
     * @param moInt    模块大小
     * @param width    图片宽度
     * @param length   数组长度
     */
    private void fillBlockAverage(int[] data, int rowStart, int colStart,
                                  int moInt, int width, int length) {
        // 总的色值
        int sumR = 0, sumG = 0, sumB = 0;
        // Clamps the block to the image edges. Example: width 10, length 70 (7 rows), moInt 4,
        // block at row 4, column 8. lastRow is min(7, 6) = 6 and lastCol is min(11, 9) = 9, so a
        // 3-row by 2-column partial block is averaged.
        int maxRow = rowStart + moInt;
        int maxCol = colStart + moInt;
        int lastRow = (maxRow - 1) < (length / width - 1) ? (maxRow - 1)
                : (length / width - 1);
        int lastCol = (maxCol - 1) < (width - 1) ? (maxCol - 1) : (width - 1);
        for (int row = rowStart; row <= lastRow; row++) {
            int index = row * width;
            for (int col = colStart; col <= lastCol; col++) {
                if ((index + col) < length) {
                    int c = data[index + col];
                    sumR += Color.red(c);
                    sumG += Color.green(c);
                    sumB += Color.blue(c);
                }
            }
        }
        // The divisor is the clamped block area, so partial edge blocks average only their real
        // pixels. In the example above it is 2 × 3 = 6.
        int cMoInt = (lastCol - colStart + 1) * (lastRow - rowStart + 1);
        int averR = sumR / cMoInt;
        int averG = sumG / cMoInt;
        int averB = sumB / cMoInt;
        // Color.rgb sets alpha to 255, so every block comes out fully opaque whatever the source
        // alpha was.
        int aver = Color.rgb(averR, averG, averB);

        for (int row = rowStart; row <= lastRow; row++) {
            int index = row * width;
            for (int col = colStart; col <= lastCol; col++) {
                if ((index + col) < length) {
                    data[index + col] = aver;
                }
            }
        }
    }

    /**
     * Creates a new processor for each call and starts it. Because of the Handler field, this must
     * be called on a thread with a Looper.
     */
    public static void applyMosaic(Bitmap srcBitmap, int mosaicSize,
                                   MosaicListener listen, boolean recycleOld) {
        MosaicProcessor processor = new MosaicProcessor();
        processor.setup(srcBitmap, mosaicSize, listen, recycleOld);
        processor.runAsync();
    }

    public void runAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The source is checked here on the worker thread and checked again inside the
                    // posted error runnable to pick the message.
                    if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                        resultBitmap = pixelate(sourceBitmap, mosaicSize);
                        if (recycleSource) {
                            // Recycling comes after pixelate, which copies the pixels into an
                            // array and builds a new bitmap, so the result does not depend on the
                            // source.
                            recycleSource(sourceBitmap);
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onSuccess(resultBitmap);
                                }
                            }
                        });

                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    if (sourceBitmap == null || sourceBitmap.isRecycled()) {
                                        if (sourceBitmap == null)
                                            listener.onError("Src Bitmap is null");
                                        else if (sourceBitmap.isRecycled())
                                            listener.onError("Src Bitmap has recycled");
                                    }
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // pixelate throws a RuntimeException for a null, recycled or zero-sized
                    // bitmap. That exception ends up here and reaches onError as its toString
                    // text.
                    Log.e("SquareMaker", "AsyncMosaicProcess Exception");
                    e.printStackTrace();
                    final String error = e.toString();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(error);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Pixelates a bitmap; the mosaic size is in pixels.
     *
     * @return a new mosaic bitmap object
     */
    public Bitmap pixelate(Bitmap bmp, int mosaicSizePixel) {
        if (bmp == null || bmp.isRecycled() || bmp.getWidth() == 0 || bmp.getHeight() == 0) {

            throw new RuntimeException("bad bitmap to add mosaic");
        }

        // 通过像素数据操作处理图片
        int moInt = mosaicSizePixel < minMosaicSize ? minMosaicSize : mosaicSizePixel;
        final int width = bmp.getWidth();
        final int length = width * bmp.getHeight();
        final int[] oldPixels = new int[length];
        bmp.getPixels(oldPixels, 0, width, 0, 0, width, bmp.getHeight());

        // Steps through block origins in moInt increments. For a 10×7 image with moInt 4, the
        // origins are rows 0 and 4 and columns 0, 4 and 8, which gives six blocks.
        for (int y = 0; y < bmp.getHeight(); y += moInt) {

            for (int x = 0; x < bmp.getWidth(); x += moInt) {
                fillBlockAverage(oldPixels, y, x, moInt, width, length);
            }
        }
        // The mosaic bitmap is built from the modified array in ARGB_8888, independent of the
        // source's config.
        Bitmap destBitmap = Bitmap.createBitmap(oldPixels, width, bmp.getHeight(),
                Bitmap.Config.ARGB_8888);
        return destBitmap;
    }

    public void recycleSource(Bitmap bmp) {
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
        }
    }

    /**
     * Must run before runAsync. Passing recycleOld true hands the source bitmap over to be
     * recycled after processing.
     */
    public void setup(Bitmap srcBitmap, int mosaicSize,
                      MosaicListener mosaicListener, boolean recycleOld) {

        this.sourceBitmap = srcBitmap;
        this.mosaicSize = mosaicSize;
        listener = mosaicListener;

        recycleSource = recycleOld;
    }
}
