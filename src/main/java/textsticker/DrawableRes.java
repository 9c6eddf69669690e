/*
 * Holds twenty-one integer fields, drawableIcon1 through drawableIcon21, in an abstract holder
 * with no other members. The fields are public static but not final, so code can reassign them at
 * runtime, and every later reader sees the new value.
 */
package textsticker;

public abstract class DrawableRes {
    public static int drawableIcon1 = 2131231373;
    public static int drawableIcon2 = 2131231374;
    public static int drawableIcon3 = 2131231375;
    public static int drawableIcon4 = 2131231376;
    public static int drawableIcon5 = 2131231377;
    public static int drawableIcon6 = 2131231378;
    public static int drawableIcon7 = 2131231379;
    public static int drawableIcon8 = 2131231380;
    public static int drawableIcon9 = 2131231381;
    public static int drawableIcon10 = 2131231382;
    public static int drawableIcon11 = 2131231383;
    public static int drawableIcon12 = 2131231384;
    public static int drawableIcon13 = 2131231385;
    public static int drawableIcon14 = 2131231386;
    public static int drawableIcon15 = 2131231387;
    public static int drawableIcon16 = 2131231388;
    public static int drawableIcon17 = 2131231389;
    public static int drawableIcon18 = 2131231390;
    public static int drawableIcon19 = 2131231391;
    public static int drawableIcon20 = 2131231392;
    public static int drawableIcon21 = 2131231393;
}
