/*
 * A mutable pair of an int and a string, written as field 2 and field 3 inside an object header.
 * Reading is done by CREATOR, a BitmapUtils built with selector 3, so the field ids written here
 * must stay matched to what it reads.
 */
package app.ui3;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.BaseParcelable;
import app.ui2.ParcelWriter;

public final class IntStringParcel extends BaseParcelable {
    public static final Parcelable.Creator<IntStringParcel> CREATOR = new BitmapUtils((byte) 3);
    public int number;
    public String text;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        int i2 = this.number;
        // The int gets an explicit field header, and its 4 matches the four bytes that writeInt
        // emits next.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(i2);
        ParcelWriter.writeString(parcel, 3, this.text);
        ParcelWriter.finishObjectHeader(parcel, beginHeader);
    }
}
