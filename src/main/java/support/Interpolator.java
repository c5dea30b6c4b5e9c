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
}
