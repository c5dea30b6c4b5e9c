/*
 * Static helper with no instances; flags 0 asks for the plain parcel form, without
 * PARCELABLE_WRITE_RETURN_VALUE.
 */
package platform;

import android.os.Parcel;
import android.os.storage.StorageVolume;

/**
 * A step DeviceStats shares when it reads a storage volume's fields: the volume written to a parcel.
 */
public final class StorageVolumeWriter {
    private StorageVolumeWriter() {
    }

    public static void writeToParcel(StorageVolume volume, Parcel parcel) {
        volume.writeToParcel(parcel, 0);
    }
}
