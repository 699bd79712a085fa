/*
 * Holds a contact's name parts and writes them into a Parcel as one object of seven string fields,
 * ids 1 to 7 in constructor order. Instances are rebuilt from a Parcel through the CREATOR.
 */
package app.ui3;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.BaseParcelable;
import app.ui2.ParcelWriter;

/**
 * The name of a SessionParcel contact: the formatted name, its pronunciation and its parts, as
 * string fields with ids 1 to 7.
 */
public final class SessionHeader extends BaseParcelable {
    /**
     * Parcelable requires this static creator; field ids written below must agree with what it
     * reads back.
     */
    public static final Parcelable.Creator<SessionHeader> CREATOR = new BitmapUtils((byte) 8);
    public final String formattedName;
    public final String pronunciation;
    public final String prefix;
    public final String first;
    public final String middle;
    public final String last;
    public final String suffix;

    public SessionHeader(String formattedName, String pronunciation, String prefix, String first, String middle, String last, String suffix) {
        this.formattedName = formattedName;
        this.pronunciation = pronunciation;
        this.prefix = prefix;
        this.first = first;
        this.middle = middle;
        this.last = last;
        this.suffix = suffix;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value from beginObjectHeader goes to finishObjectHeader after the last field, so
        // every field write must sit between these two calls.
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Each id is tied to one field; renumbering or swapping ids changes the layout a reader of
        // this parcel expects.
        ParcelWriter.writeString(parcel, 1, this.formattedName);
        ParcelWriter.writeString(parcel, 2, this.pronunciation);
        ParcelWriter.writeString(parcel, 3, this.prefix);
        ParcelWriter.writeString(parcel, 4, this.first);
        ParcelWriter.writeString(parcel, 5, this.middle);
        ParcelWriter.writeString(parcel, 6, this.last);
        ParcelWriter.writeString(parcel, 7, this.suffix);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
