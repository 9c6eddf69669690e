/*
 * Shrinks and re-encodes an image file into a cache folder. compress2 wraps compressTo, which
 * passes CompressorHelper the 612x816 limits, the format (JPEG unless changed) and quality 90. The
 * helper reads the EXIF rotation, decodes a downsampled RGB_565 bitmap, turns it upright and
 * writes it under destination with the source file's name. The setters return this for chaining.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor
{

    //压缩图片的最大尺寸
    private int maxWidth = 612;
    private int maxHeight = 816;

    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    //缓存文件夹路径
    private String destination;


    //压缩时的质量0-100
    private int quality = 90;

    public ImageCompressor(Context context)
    {
        // compressTo appends the source file name to this folder, so sources that share a name
        // overwrite each other's output.
        this.destination = context.getCacheDir().getPath() + File.separator + "Compressor";
    }

    /**
     * Swallows any exception, including one from an undecodable image, and returns null.
     */
    public File compress2(String filename)
    {
        try
        {
            final File file = new File(filename);
            return this.compressTo(filename, file, file.getName());
        }
        catch(Exception ignored)
        {
        }
        return null;
    }

    public File compressTo(String fileNamePath, File file, String fileName) throws IOException
    {
        return CompressorHelper.compressImage(fileNamePath, file, maxWidth, maxHeight, format, quality, destination + File.separator + fileName);
    }

    public ImageCompressor setFormat(Bitmap.CompressFormat format)
    {
        this.format = format;
        return this;
    }

    public ImageCompressor setDestination(String destination)
    {
        this.destination = destination;
        return this;
    }


    abstract static class CompressorHelper
    {
        /**
         * Returns the largest power of two that keeps both sides at or above the request. Example:
         * 3000 wide by 4000 high against 612x816 gives halves 1500 and 2000, which pass at 1 and 2
         * and fail at 4, so 4 is returned and the decode is 750x1000.
         */
        private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
        {
            // 图片原始大小
            final int height = options.outHeight;
            final int width = options.outWidth;
            int inSampleSize = 1;

            // 超过要求尺寸时，按2的倍数缩小
            if (height > reqHeight || width > reqWidth)
            {
                final int halfHeight = height / 2;
                final int halfWidth = width / 2;

                while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth)
                {
                    inSampleSize *= 2;
                }
            }

            return inSampleSize;
        }

        static File compressImage(String filestring, File file, int maxWidth, int maxHeight, Bitmap.CompressFormat format, int quality, String destFilePath) throws IOException
        {
            // Rotation is read from the file first, because the decoded bitmap carries no
            // orientation.
            int exifRotation = readExifRotation(filestring);

            FileOutputStream fileOutputStream = null;
            File file2 = new File(destFilePath);
            File parentDir = file2.getParentFile();
            // Creates any missing parent folders so the output stream can open.
            if (parentDir != null && !parentDir.exists())
            {
                parentDir.mkdirs();
            }
            try
            {
                fileOutputStream = new FileOutputStream(destFilePath);
                Bitmap sampledBitmap = decodeSampledBitmap(file, maxWidth, maxHeight);
                Bitmap newBitmap = rotateBitmap(exifRotation, sampledBitmap);
                newBitmap.compress(format, quality, fileOutputStream);
            }
            finally
            {
                // Runs even when decoding or compressing throws, before the exception leaves the
                // method.
                if (fileOutputStream != null)
                {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }
            }

            return file2;
        }

        static Bitmap decodeSampledBitmap(File imageFile, int reqWidth, int reqHeight)
        {

            // 位图工场
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass fills only outWidth and outHeight; an unreadable file leaves them at -1,
            // which gives a sample size of 1 and a null second decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);

            // RGB_565 uses two bytes per pixel and has no alpha.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        }


        public static int readExifRotation(String filePath)
        {
            int result = 0;
            try
            {
                final ExifInterface exifInterface = new ExifInterface(filePath);
                final int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                // Only the three pure rotations map to an angle; flips, other values and IO errors
                // give 0.
                switch (orientation)
                {
                    case ExifInterface.ORIENTATION_NORMAL:
                        result = 0;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        result = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        result = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        result = 270;
                        break;

                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }

            return result;
        }

        public static Bitmap rotateBitmap(int angle, Bitmap bitmap)
        {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            Bitmap oldBitmap = bitmap;

            try
            {
                // createBitmap may return the source itself when nothing changes, so the source is
                // recycled only when a new bitmap came back; after OutOfMemoryError the unrotated
                // source is returned.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            catch (OutOfMemoryError error)
            {
                bitmap = null;
            }

            if (bitmap == null)
            {
                bitmap = oldBitmap;
            }

            if (oldBitmap != bitmap)
            {
                oldBitmap.recycle();
            }
            return bitmap;
        }
    }
}
