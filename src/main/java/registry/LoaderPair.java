package registry;

import codec.DataEncoder;

/**
 * Pair of a data class and its encoder.
 */
public final class LoaderPair {
    public final Class dataClass;
    public final DataEncoder encoder;

    public LoaderPair(Class dataClass, DataEncoder encoder) {
        this.dataClass = dataClass;
        this.encoder = encoder;
    }
}
