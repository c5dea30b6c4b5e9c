/*
 * Static, stateless helpers with no instances.
 */
package support;

/**
 * Small arithmetic steps shared by the hash codes and the views that lay out or
 * format what they draw.
 */
public final class Interpolator {
    private Interpolator() {
    }

    // One step of a 31-based hash over a nullable string.
    public static int accumulateHash(String value, int hash, int multiplier) {
        // null adds 0; hash 0, "ab" (hash 3105) and multiplier 31 give 96255, and int overflow
        // wraps silently.
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    // Appends both strings to the builder and returns its whole text.
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    // A position on a layout grid or a track: value times num/den, plus the offset.
    public static float interpolate(float value, float num, float den, float offset) {
        // Multiplies before dividing: value 10, num 3, den 4 and offset 2 give 9.5; den 0 gives
        // infinity or NaN.
        return value * num / den + offset;
    }
}
