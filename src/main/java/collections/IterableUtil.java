/*
 * Estimates an Iterable's size: a Collection's own size, otherwise 10.
 */
package collections;

import java.util.Collection;

public abstract class IterableUtil extends ArgsUtil {
    public static int sizeHint(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
