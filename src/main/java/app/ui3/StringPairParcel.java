/*
 * A mutable pair of strings written as fields 2 and 3 inside an object header, with no field 1.
 * CREATOR is a BitmapUtils with selector 4, which must read the same ids.
 */
package app.ui3;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.BaseParcelable;
import app.ui2.ParcelWriter;

public final class StringPairParcel extends BaseParcelable {
    public static final Parcelable.Creator<StringPairParcel> CREATOR = new BitmapUtils((byte) 4);
    public String first;
    public String second;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.first);
        ParcelWriter.writeString(parcel, 3, this.second);
        ParcelWriter.finishObjectHeader(parcel, beginHeader);
    }
}
