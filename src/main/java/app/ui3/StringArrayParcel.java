/*
 * Parcelable that pairs an integer code with a string array. They are written inside an object
 * header with the code as field 1 and the names as field 2.
 */
package app.ui3;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel.BaseParcelable;
import app.ui2.ParcelWriter;

public final class StringArrayParcel extends BaseParcelable {

    /**
     * Reading back relies on this BitmapUtils creator following the field order written below.
     */
    public static final Parcelable.Creator<StringArrayParcel> CREATOR = new BitmapUtils((byte) 13);
    public final int code;
    public final String[] names;

    public StringArrayParcel(String[] names, int code) {
        this.code = code;
        this.names = names;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position is needed by finishObjectHeader to close the frame, so the two
        // calls must bracket every field write.
        int beginHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeStringArray(parcel, 2, this.names);
        ParcelWriter.finishObjectHeader(parcel, beginHeader);
    }
}
