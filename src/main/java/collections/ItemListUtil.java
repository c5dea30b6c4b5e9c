/*
 * Collection helpers: a membership test that picks its route by the Iterable's type, a copy of
 * every element into a collection, and a conversion of an ArrayList into a set chosen by size.
 */
package collections;

import intrinsics.NullChecks;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class ItemListUtil extends PickerHost {

    /**
     * A Collection answers with its own contains, a List uses indexOf, and any other Iterable is
     * scanned until an element equals the object.
     */
    public static boolean containsItem(Iterable collection, Object object) {
        NullChecks.checkNotNullParameter(collection, "<this>");
        if (collection instanceof Collection) {
            return ((Collection) collection).contains(object);
        }
        boolean isList = collection instanceof List;
        int index;
        if (!isList) {
            Iterator iterator = collection.iterator();
            index = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    return false;
                }
                Object next = iterator.next();
                // A negative counter means the scan passed Integer.MAX_VALUE elements, so it
                // throws instead of wrapping.
                if (index < 0) {
                    throw new ArithmeticException("Index overflow has happened.");
                } else if (NullChecks.areEqual(object, next)) {
                    break;
                } else {
                    index++;
                }
            }
        } else {
            index = ((List) collection).indexOf(object);
        }
        return index >= 0;
    }

    public final static void addAllTo(Iterable iterable, AbstractCollection destination) {
        NullChecks.checkNotNullParameter(iterable, "<this>");
        for (Object element : iterable) {
            destination.add(element);
        }
    }

    /**
     * Size 0 gives EmptySet and size 1 a singleton; larger lists fill a LinkedHashSet.
     */
    public static Set toSet(ArrayList iterable) {
        Set set;
        switch (iterable.size()) {
            case 0:
                set = EmptySet.INSTANCE;
                break;
            case 1:
                set = Collections.singleton(iterable.get(0));
                NullChecks.checkExpressionValue(set, "singleton(element)");
                break;
            default:
                // The set is sized by mapCapacity for the list's size; duplicates collapse and
                // first-seen order is kept, so [a, b, a] gives {a, b}.
                LinkedHashSet linkedSet = new LinkedHashSet(Maps.mapCapacity(iterable.size()));
                set = linkedSet;
                addAllTo(iterable, linkedSet);
                break;
        }
        return set;
    }
}
