/*
 * Keeps a private list, and drainLast looks up an element of it by a helper-computed index.
 */
package app.support;

import java.util.ArrayList;

import kotlin.collections.m_2;

final class ListDrainer {
    private final ArrayList items = new ArrayList<>();

    public ListDrainer() {
    }

    public final void drainLast() {
        int index;
        if (-1 < (index = m_2.m(this.items))) {
            android.support.v4.media.session.b_2.a(this.items.get(index));
            // throw null throws a NullPointerException, so drainLast returns normally only when
            // the index is below zero.
            throw null;
        }
    }
}
