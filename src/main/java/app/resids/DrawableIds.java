package app.resids;

/**
 * Single placeholder drawable identifier, kept in a mutable static field.
 */
public abstract class DrawableIds {
    public static int placeholderId = 2132017489;
}
