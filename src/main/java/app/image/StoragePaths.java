/*
 * Returns a save folder path ending in a separator and creates the folder when absent: from API 29
 * the app's external files dir plus Media, on older versions the public DCIM/Camera folder.
 */
package app.image;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public abstract class StoragePaths
{
    //获取存储目录
    public static String getSaveDirectory(Context context)
    {
        String path = "";
        if (Build.VERSION.SDK_INT >= 29)
        {
            path = context.getExternalFilesDir(null) + File.separator + "Media" + File.separator;
        }
        else
        {
            path = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)) + File.separator + "Camera" + File.separator;
        }
        File filedir = new File(path);
        if (!filedir.exists())
        {
            filedir.mkdirs();
        }
        return path;
    }
}
