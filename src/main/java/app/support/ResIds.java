/*
 * Holds two public mutable integer resource ids, one for a list and one for a pager.
 */
package app.support;

public abstract class ResIds {
    public static int listId = 2131363161;
    public static int pagerId = 2131362651;
}
