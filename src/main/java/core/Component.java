package core;

/**
 * The common base of the app.base brush, filter, layer and overlay bases.
 */
public abstract class Component {
}
