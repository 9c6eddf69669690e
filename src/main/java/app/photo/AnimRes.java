/*
 * Animation ids loaded when the picker slides its folder list.
 */
package app.photo;

public abstract class AnimRes {
    public static int animSlideIn = 2130771982;
    public static int animSlideOut = 2130771999;
}
