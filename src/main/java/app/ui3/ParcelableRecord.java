/*
 * Holds fourteen strings and writes them to a Parcel as numbered fields. writeToParcel opens an
 * object header, writes fieldN under id N, then closes the header. CREATOR, a BitmapUtils instance
 * built with argument 19, serves as the Parcelable.Creator, so its reading must agree with these
 * ids.
 */
package app.ui3;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.BaseParcelable;
import app.ui2.ParcelWriter;

public final class ParcelableRecord extends BaseParcelable {
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new BitmapUtils((byte) 19);
    public final String field1;
    public final String field2;
    public final String field3;
    public final String field4;
    public final String field5;
    public final String field6;
    public final String field7;
    public final String field8;
    public final String field9;
    public final String field10;
    public final String field11;
    public final String field12;
    public final String field13;
    public final String field14;

    /**
     * Arguments are taken in field order, so argument N becomes fieldN and is written under id N.
     */
    public ParcelableRecord(String field1, String field2, String field3, String field4, String field5, String field6, String field7, String field8, String field9, String field10, String field11, String field12, String field13, String field14) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
        this.field9 = field9;
        this.field10 = field10;
        this.field11 = field11;
        this.field12 = field12;
        this.field13 = field13;
        this.field14 = field14;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // start is the position from beginObjectHeader that finishObjectHeader needs; every field
        // write must come between the two calls.
        int start = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeString(dest, 1, this.field1);
        ParcelWriter.writeString(dest, 2, this.field2);
        ParcelWriter.writeString(dest, 3, this.field3);
        ParcelWriter.writeString(dest, 4, this.field4);
        ParcelWriter.writeString(dest, 5, this.field5);
        ParcelWriter.writeString(dest, 6, this.field6);
        ParcelWriter.writeString(dest, 7, this.field7);
        ParcelWriter.writeString(dest, 8, this.field8);
        ParcelWriter.writeString(dest, 9, this.field9);
        ParcelWriter.writeString(dest, 10, this.field10);
        ParcelWriter.writeString(dest, 11, this.field11);
        ParcelWriter.writeString(dest, 12, this.field12);
        ParcelWriter.writeString(dest, 13, this.field13);
        ParcelWriter.writeString(dest, 14, this.field14);
        // Must come after the last field and use the same start value, or the header opened above
        // stays unfinished.
        ParcelWriter.finishObjectHeader(dest, start);
    }
}
