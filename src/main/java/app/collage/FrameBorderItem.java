/*
 * Describes one square border material whose eight PNG pieces, four edges and four corners, live
 * in a per-item folder under the app's external files directory. isDownloaded checks that the
 * folder holds every piece, and loadPaths then records the eight file paths.
 * CollageMaterialManager calls them in that order after filling uniqueId from the server JSON, so
 * uniqueId must be set before either call.
 */
package app.collage;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class FrameBorderItem extends FrameItemBase {
    /**
     * Defaults to false; the manager sets it true for each parsed entry.
     */
    public boolean visible = false;
    /**
     * The manager copies it from the JSON "index" field; until then it is 1.
     */
    public int index = 1;
    private Context context;
    private String topPath;
    private String leftPath;
    private String rightPath;
    private String bottomPath;
    private String leftTopPath;
    private String leftBottomPath;
    private String rightTopPath;
    private String rightBottomPath;
    /**
     * Names the folder <externalFiles>/frame/<uniqueId>_data, so a null uniqueId gives a folder
     * named null_data.
     */
    public String uniqueId;
    public String smallImage;
    public String resourceZip;

    public FrameBorderItem(Context context) {
        this.context = context;
    }

    /**
     * Returns true only when the folder exists, is a directory, lists at least one file and holds
     * b, l, l-b, l-t, t, r-b, r-t and r, each with a .png suffix. For uniqueId "abc" the first
     * file checked is .../frame/abc_data/b.png.
     */
    public boolean isDownloaded(Context context) {
        String dir;
        File dirFile = new File(dir = context.getExternalFilesDir(null).getAbsolutePath() + "/frame/" + this.uniqueId + "_data");
        if (dirFile.exists() && dirFile.isDirectory()) {
            File[] files;
            if ((files = dirFile.listFiles()) != null && files.length > 0) {
                File bottomFile = new File(dir + "/b.png");
                File leftFile = new File(dir + "/l.png");
                File leftBottomFile = new File(dir + "/l-b.png");
                File leftTopFile = new File(dir + "/l-t.png");
                File rightFile = new File(dir + "/r.png");
                File rightBottomFile = new File(dir + "/r-b.png");
                File rightTopFile = new File(dir + "/r-t.png");
                File topFile = new File(dir + "/t.png");
                return bottomFile.exists() && leftFile.exists() && leftBottomFile.exists() && leftTopFile.exists() && topFile.exists() && rightBottomFile.exists() && rightTopFile.exists() && rightFile.exists();
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Sets all eight paths whenever the folder is non-empty, without checking each file, so
     * callers run isDownloaded first. If the folder is missing or empty, the paths stay as they
     * were.
     */
    public void loadPaths(Context context) {
        String dir;
        File dirFile = new File(dir = context.getExternalFilesDir(null).getAbsolutePath() + "/frame/" + this.uniqueId + "_data");
        if (dirFile.exists() && dirFile.isDirectory()) {
            File[] files;
            if ((files = dirFile.listFiles()) != null && files.length > 0) {
                this.setTopPath(dir + "/t.png");
                this.setLeftPath(dir + "/l.png");
                this.setRightPath(dir + "/r.png");
                this.setBottomPath(dir + "/b.png");
                this.setLeftTopPath(dir + "/l-t.png");
                this.setLeftBottomPath(dir + "/l-b.png");
                this.setRightTopPath(dir + "/r-t.png");
                this.setRightBottomPath(dir + "/r-b.png");
            }
        }
    }

    public void setBottomPath(String path) {
        this.bottomPath = path;
    }

    public void setLeftBottomPath(String path) {
        this.leftBottomPath = path;
    }

    public void setLeftTopPath(String path) {
        this.leftTopPath = path;
    }

    public void setLeftPath(String path) {
        this.leftPath = path;
    }

    public void setRightBottomPath(String path) {
        this.rightBottomPath = path;
    }

    public void setRightTopPath(String path) {
        this.rightTopPath = path;
    }

    public void setRightPath(String path) {
        this.rightPath = path;
    }

    public void setTopPath(String path) {
        this.topPath = path;
    }


    @Override
    public Bitmap getIconBitmap() {
        return super.getIconBitmap();
    }
}
