/*
 * Holds a frame description filled in piece by piece through setters: a resource type, eight image
 * names for the four edges and four corners, and four padding values. The context comes from the
 * constructor and is handed to the inherited setContext.
 */
package borderres;

import android.content.Context;

import com.beltabex.lib.border.EResType;

import org.obvivex.sysresource.resource.WBImageRes;

/**
 * A square frame: its eight edge and corner images and how far it reaches into the picture on each
 * side.
 */
public class BorderItem extends WBImageRes {
    /**
     * Stored exactly as given; null until setResType runs.
     */
    private EResType resType;
    /**
     * Image names are kept as plain strings, and each stays null until its setter is called.
     */
    private String leftImage, rightImage, topImage, bottomImage;
    private String leftTopImage, rightTopImage, leftBottomImage, rightBottomImage;
    /**
     * Each padding is 0 until its setter runs, and any int is accepted, including negative values.
     */
    private int leftPadding, topPadding, rightPadding, bottomPadding;

    /**
     * Only the context is set here, so every other field keeps its default until the caller fills
     * it in.
     */
    public BorderItem(Context context) {
        setContext(context);
    }

    public void setResType(EResType resType) {
        this.resType = resType;
    }

    public void setLeftImage(String leftImage) {
        this.leftImage = leftImage;
    }

    public void setRightImage(String rightImage) {
        this.rightImage = rightImage;
    }

    public void setTopImage(String topImage) {
        this.topImage = topImage;
    }

    public void setBottomImage(String bottomImage) {
        this.bottomImage = bottomImage;
    }

    public void setLeftTopImage(String leftTopImage) {
        this.leftTopImage = leftTopImage;
    }

    public void setRightTopImage(String rightTopImage) {
        this.rightTopImage = rightTopImage;
    }

    public void setLeftBottomImage(String leftBottomImage) {
        this.leftBottomImage = leftBottomImage;
    }

    public void setRightBottomImage(String rightBottomImage) {
        this.rightBottomImage = rightBottomImage;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }
}
