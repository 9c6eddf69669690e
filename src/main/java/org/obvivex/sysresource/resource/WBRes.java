package org.obvivex.sysresource.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * A named resource with an icon. The icon file is read as the icon's location type says: an asset
 * path (ASSERT), a local file path (CACHE, ONLINE) or a drawable name (RES).
 */
public class WBRes {

    public enum LocationType { RES, ASSERT, CACHE, ONLINE, FILTERED }

    protected Context context;
    private String name;
    private String iconFileName;
    private LocationType iconType;

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setIconFileName(String iconFileName) {
        this.iconFileName = iconFileName;
    }

    public String getIconFileName() {
        return iconFileName;
    }

    public void setIconType(LocationType iconType) {
        this.iconType = iconType;
    }

    public LocationType getIconType() {
        return iconType;
    }

    /** The icon bitmap, or null when there is no context, file or readable image. */
    public Bitmap getIconBitmap() {
        return loadBitmap(context, iconType, iconFileName);
    }

    static Bitmap loadBitmap(Context context, LocationType type, String file) {
        if (context == null || type == null || file == null) {
            return null;
        }
        switch (type) {
            case RES:
                return BitmapFactory.decodeResource(context.getResources(),
                        context.getResources().getIdentifier(file, "drawable", context.getPackageName()));
            case ASSERT:
                try (InputStream in = context.getAssets().open(file)) {
                    return BitmapFactory.decodeStream(in);
                } catch (IOException ex) {
                    return null;
                }
            case CACHE:
            case ONLINE:
                return BitmapFactory.decodeFile(file);
            default:
                return null;
        }
    }
}
