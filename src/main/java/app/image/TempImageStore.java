/*
 * Keeps scratch JPEG files in .tmpb under the app's external cache dir, each found by its plain
 * file name. saveTempBitmap writes on a new thread, loadTempBitmap decodes a file back, and
 * deleteTempFile removes it. Each call finds the folder through getTempDir, which creates it when
 * missing.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.beltabex.collageart.Application.CollageArtApplication;

import java.io.File;
import java.io.FileOutputStream;

public abstract class TempImageStore
{
    //获取临时目录
    public static String getTempDir()
    {
        File tmpfile = new File(CollageArtApplication.getAppContext().getExternalCacheDir() + "/.tmpb/");
        if(!tmpfile.exists())
        {
            // mkdir creates only .tmpb itself, not missing parent folders.
            tmpfile.mkdir();
        }
        return tmpfile.getAbsolutePath();
    }

    //获取临时的bitmap
    public static Bitmap loadTempBitmap(String name)
    {
        String filepath = getTempDir() + "/" + name;
        Bitmap bmp = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // No density scaling, so the bitmap keeps its stored pixel size; the result is null when
        // the file is missing or cannot be decoded.
        options.inScaled = false;
        bmp = BitmapFactory.decodeFile(filepath, options);
        return bmp;
    }

    public static String saveTempBitmap(final String name, final Bitmap bitmap)
    {
        try
        {
            synchronized (bitmap)
            {
                final String filepath = getTempDir() + "/" + name;
                // The path is returned as soon as the thread starts, before the quality-100 JPEG
                // is written, so an immediate read may find the file absent or incomplete.
                new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        FileOutputStream fos = null;
                        try
                        {
                            fos = new FileOutputStream(filepath);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                            fos.close();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        finally
                        {
                            if (fos != null)
                            {
                                try
                                {
                                    fos.close();
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }).start();

                return filepath;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    public static void deleteTempFile(String name)
    {
        String filepath = getTempDir() + "/" + name;
        File file = new File(filepath);
        if(file.exists())
        {
            file.delete();
        }
    }

}
