package app.system;

/**
 * Speicherinformationen (primärer Speicher / sekundärer Speicher)
 */
public final class StorageInfo {

    public StorageInfo(boolean primary, long total, long free) {
        this.primary = primary;
        this.total = total;
        this.free = free;
    }

    /**
     * Flag: Primärer Speicher?
     */
    public final boolean primary;

    /**
     * Gesamtspeicher
     */
    public final long total;

    /**
     * Freier Speicher
     */
    public final long free;
}
