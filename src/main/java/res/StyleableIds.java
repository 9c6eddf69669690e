/*
 * Exposes the styleable attribute arrays and their index constants from the generated R class as
 * static fields. In the usual Android pattern, an array goes to obtainStyledAttributes and each
 * matching index reads one attribute from the returned TypedArray.
 */
package res;

import com.beltabex.collageart.R;

/**
 * Styleable arrays and attribute indexes (declare-styleable in res/values/attrs.xml), taken from
 * the generated R class. Static but not final, like the other holders.
 */
public abstract class StyleableIds {
    /**
     * The field refers to the same array object as R.styleable, with no copy, so writing an
     * element would change what every reader sees.
     */
    public static int[] FilterCircleIndicator = R.styleable.FilterCircleIndicator;
    /**
     * Each index is a position within the FilterCircleIndicator array above. It is only meaningful
     * on a TypedArray obtained with that array.
     */
    public static int FilterCircleIndicator_gravity = R.styleable.FilterCircleIndicator_gravity;
    public static int FilterCircleIndicator_itemHeight = R.styleable.FilterCircleIndicator_itemHeight;
    public static int FilterCircleIndicator_itemMargin = R.styleable.FilterCircleIndicator_itemMargin;
    public static int FilterCircleIndicator_itemWidth = R.styleable.FilterCircleIndicator_itemWidth;
    public static int FilterCircleIndicator_orientation = R.styleable.FilterCircleIndicator_orientation;
    public static int FilterCircleIndicator_selectedDrawable = R.styleable.FilterCircleIndicator_selectedDrawable;
    public static int FilterCircleIndicator_unselectedDrawable = R.styleable.FilterCircleIndicator_unselectedDrawable;
    /**
     * Indexes from RoundedRectProgressBar_backColor onward belong to this array, not to
     * FilterCircleIndicator.
     */
    public static int[] RoundedRectProgressBar = R.styleable.RoundedRectProgressBar;
    public static int RoundedRectProgressBar_backColor = R.styleable.RoundedRectProgressBar_backColor;
    public static int RoundedRectProgressBar_progressColor = R.styleable.RoundedRectProgressBar_progressColor;
    public static int RoundedRectProgressBar_radius = R.styleable.RoundedRectProgressBar_radius;
    public static int RoundedRectProgressBar_textColor = R.styleable.RoundedRectProgressBar_textColor;
}
