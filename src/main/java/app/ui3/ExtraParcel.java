package app.ui3;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.BaseParcelable;
import app.ui2.ParcelWriter;

/**
 * An address of a contact: its type and its lines. Field ids 2 and 3, like the contact that holds
 * it.
 */
public final class ExtraParcel extends BaseParcelable {
    public static final Parcelable.Creator<ExtraParcel> CREATOR = new BitmapUtils((byte) 5);
    public int type;
    public String[] lines;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.type);
        ParcelWriter.writeStringArray(parcel, 3, this.lines);
        ParcelWriter.finishObjectHeader(parcel, beginHeader);
    }
}
