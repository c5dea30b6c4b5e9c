/*
 * Holds a Context beside a growable list of items; iterating the object walks that public list in
 * the order items were added.
 */
package app.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public final class ContextIterable implements Iterable {
    public final Context context;
    public final ArrayList items = new ArrayList();

    public ContextIterable(Context context) {
        this.context = context;
    }

    @Override
    public final Iterator iterator() {
        return items.iterator();
    }
}
