/*
 * Copies source elements from start up to, but not including, end into destination at destOffset;
 * start 2 and end 5 copy three elements.
 */
package collections;

import intrinsics.NullChecks;

public abstract class ArrayUtil extends buffers.ModeConverter {
    public static final void copyRange(int destOffset, int start, int end, Object[] sourceArray, Object[] destinationArray) {
        NullChecks.checkNotNullParameter(sourceArray, "<this>");
        NullChecks.checkNotNullParameter(destinationArray, "destination");
        System.arraycopy(sourceArray, start, destinationArray, destOffset, end - start);
    }
}
