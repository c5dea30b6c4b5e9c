/*
 * Turns varargs into a List: a non-empty array is wrapped by Arrays.asList, giving a fixed-size
 * list backed by it, while no arguments yield EmptyList.
 */
package collections;

import intrinsics.NullChecks;

import java.util.Arrays;
import java.util.List;

public abstract class ArgsUtil extends compat.ObjectsCompat {
    public static List asListOf(Object... objArr) {
        List list;
        if (objArr.length > 0) {
            list = Arrays.asList(objArr);
            NullChecks.checkExpressionValue(list, "asList(this)");
        } else {
            list = EmptyList.INSTANCE;
        }
        return list;
    }
}
