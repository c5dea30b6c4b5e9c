/*
 * Immutable settings record passed between processes as a Parcelable. The constructor normalizes
 * two integer codes, and writeToParcel writes the four fields as numbered entries inside one
 * object header. Reading back goes through CREATOR, so its field order must match the numbering
 * used here.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import conversion.ModeConverter;
import parcelbase.AbstractParcelable;
import parcelio.ParcelWriter;

public final class ParcelableSettings extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelableSettings> CREATOR = new androidx.fragment.app.b_2(15);
    public final boolean enabled;
    public final String label;
    public final int mode;
    public final int type;

    public ParcelableSettings(int i, int i2, String str, boolean z) {
        this.enabled = z;
        this.label = str;
        // Both codes are stored as the converter's result minus one. The arguments come in the
        // order mode code, type code, label, flag, which differs from the field order.
        this.mode = ModeConverter.convert(i) - 1;
        this.type = com.bumptech.glide.d_2.W(i2) - 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The start position returned here must be passed to finishObjectHeader at the end. The
        // entries are numbered 1 to 4 in field order, and the flag is written as the int 1 or 0.
        int headerStart = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeString(parcel, 2, this.label);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.mode);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.type);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
