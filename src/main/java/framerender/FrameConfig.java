/*
 * Holds a frame's name, the file paths of its eight pieces and the stretch choice. The fields are
 * package-private and FrameRenderer.render reads them directly; a piece whose path is null is left
 * out of the drawing.
 */
package framerender;

import android.content.Context;

/** The pieces of a frame border: four edge images and four corner images (file paths). */
public class FrameConfig {
    /**
     * Kept as given; the renderer takes its own context and opens the pieces by path with
     * FileInputStream.
     */
    final Context context;
    String name;
    String leftPath, rightPath, topPath, bottomPath;
    String leftTopPath, leftBottomPath, rightTopPath, rightBottomPath;
    /** Edges stretched along their side instead of repeated. */
    boolean stretch;

    public FrameConfig(Context context) {
        this.context = context;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLeftPath(String path) {
        this.leftPath = path;
    }

    public void setRightPath(String path) {
        this.rightPath = path;
    }

    public void setTopPath(String path) {
        this.topPath = path;
    }

    public void setBottomPath(String path) {
        this.bottomPath = path;
    }

    public void setLeftTopPath(String path) {
        this.leftTopPath = path;
    }

    public void setLeftBottomPath(String path) {
        this.leftBottomPath = path;
    }

    public void setRightTopPath(String path) {
        this.rightTopPath = path;
    }

    public void setRightBottomPath(String path) {
        this.rightBottomPath = path;
    }

    public void setStretch(boolean stretch) {
        this.stretch = stretch;
    }
}
