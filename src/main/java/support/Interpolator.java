package support;

/**
 * Small arithmetic steps shared by the hash codes.
 */
public final class Interpolator {
    private Interpolator() {
    }

    // One step of a 31-based hash over a nullable string.
    public static int accumulateHash(String value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    // The same step as called by the weather model (Hour, Location).
    public static int combineHash(String value, int hash, int multiplier) {
        return accumulateHash(value, hash, multiplier);
    }

    // Appends both strings to the builder and returns its whole text.
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    // A point along a track: offset plus the share value/max of range.
    public static float scale(float range, int value, int max, float offset) {
        return offset + range * value / max;
    }

    // A position on a layout grid: value times num/den, plus the offset (the tile's inset).
    public static float interpolate(float value, float num, float den, float offset) {
        return value * num / den + offset;
    }

    // The weather widgets' name for interpolate: value times num/den, plus the offset.
    public static float scaleOffset(float value, float num, float den, float offset) {
        return interpolate(value, num, den, offset);
    }
}
