/*
 * Holds, in final fields, a data class, a resource class and the DataDecoder registered for that
 * pair. Note that the constructor takes dataClass before resourceClass.
 */
package registry;

import codec.DataDecoder;

public final class LoaderEntry {

    public final Class resourceClass;
    public final Class dataClass;
    public final DataDecoder decoder;

    public LoaderEntry(Class dataClass, Class resourceClass, DataDecoder decoder) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.decoder = decoder;
    }
}
