/*
 * Builds a fixed, ordered catalogue of eleven asset-based border items once in the constructor,
 * then serves them by position and count as a background item source. Index 0 is a "b00" entry
 * with only an icon, empty edge and corner paths and zero padding. Indexes 1 to 10 come from
 * numbered asset folders, each taking its padding from the matching row of borderPadding. The
 * static table is initialized before any instance, so the constructor can read it.
 */
package app.border;

import android.content.Context;

import com.beltabex.lib.border.EResType;

import java.util.ArrayList;
import java.util.List;

import borderres.BorderItem;

import org.obvivex.sysresource.resource.WBRes;

import resource.BackgroundItemSource;

public class BorderResourceList implements BackgroundItemSource {
    /**
     * Holds BorderItem objects in list order, which is also the index order getItem uses. getItem
     * casts each entry to WBRes.
     */
    List borders;

    public BorderResourceList(Context context) {
        borders = new ArrayList<>();

        // Kept first so position 0 always holds the no-border choice.
        BorderItem noBorder = createBorder(context, "b00", "border/border00/icon.png",
                "", "", "", "", "", "", "", "",
                0, 0, 0, 0);
        borders.add(noBorder);

        String borderSource = "";
        // Builds a two-digit folder number. For example, i = 7 gives "07" and i = 10 gives "10".
        for (int i = 1; i <= 10; i++) {
            if (i < 10) {
                borderSource = "0" + String.valueOf(i);
            }
            else {
                borderSource = String.valueOf(i);
            }

            int[][] pading = borderPadding;
            // Row i-1 pairs folder 07 with row 6, {40, 40, 40, 40}.
            int[] paddingInfo = pading[i-1];
            int paddingLeft = paddingInfo[0];
            int paddingTop = paddingInfo[1];
            int paddingRight = paddingInfo[2];
            int paddingBottom = paddingInfo[3];

            // For i = 3, the id is "b03" and the paths look like border/border03/l.png and
            // border/border03/l-t.png.
            BorderItem holsterBorder = createBorder(context, "b" + borderSource, "border/border" + borderSource + "/icon.png",
                    "border/border" + borderSource + "/l.png",
                    "border/border" + borderSource + "/r.png",
                    "border/border" + borderSource + "/t.png",
                    "border/border" + borderSource + "/b.png",
                    "border/border" + borderSource + "/l-t.png",
                    "border/border" + borderSource + "/r-t.png",
                    "border/border" + borderSource + "/l-b.png",
                    "border/border" + borderSource + "/r-b.png",
                    paddingLeft, paddingTop, paddingRight, paddingBottom
            );

            borders.add(holsterBorder);
        }

    }

    // Padding (left, top, right, bottom) of borders 01 to 10
    public static final int[][] borderPadding = new int[][] {
            {20, 30, 20, 30},
            {14, 14, 14, 14},
            {8, 8, 8, 8},
            {10, 4, 10, 4},
            {4, 4, 4, 4},
            {15, 15, 15, 15},
            {40, 40, 40, 40},
            {80, 70, 80, 70},
            {28, 28, 28, 28},
            {30, 30, 30, 30}
    };

    /**
     * Marks the icon and every image as located in assets. Corner paths are passed positionally as
     * left-top, right-top, left-bottom, right-bottom.
     */
    private BorderItem createBorder(Context context, String id, String iconName,
                                    String leftImage, String rightImage,
                                    String topImage, String bottomImage,
                                    String leftTopImage, String rightTopImage,
                                    String leftBottomImage, String rightBottonImage,
                                    int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        BorderItem border = new BorderItem(context);
        border.setResType(EResType.ASSET);
        border.setName(id);
        border.setIconFileName(iconName);
        border.setIconType(WBRes.LocationType.ASSERT);
        border.setImageType(WBRes.LocationType.ASSERT);
        border.setLeftImage(leftImage);
        border.setRightImage(rightImage);
        border.setTopImage(topImage);
        border.setBottomImage(bottomImage);
        border.setLeftTopImage(leftTopImage);
        border.setLeftBottomImage(leftBottomImage);
        border.setRightTopImage(rightTopImage);
        border.setRightBottomImage(rightBottonImage);
        border.setLeftPadding(paddingLeft);
        border.setTopPadding(paddingTop);
        border.setRightPadding(paddingRight);
        border.setBottomPadding(paddingBottom);
        return border;
    }

    @Override
    public WBRes getItem(int p) {
        // Valid positions are 0 to 10. Any other value throws IndexOutOfBoundsException from the
        // list.
        return (WBRes) borders.get(p);
    }

    @Override
    public int getCount() {
        return borders.size();
    }
}
