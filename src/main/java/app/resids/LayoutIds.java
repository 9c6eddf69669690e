package app.resids;

/**
 * Layout identifier for the selector, held in a mutable static field.
 */
public abstract class LayoutIds {
    public static int selectorLayoutId = 2131558726;
}
