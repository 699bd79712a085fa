package app.ui3;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.BaseParcelable;
import app.ui2.ParcelWriter;

/**
 * A phone number of a SessionParcel contact and its type, under field ids 1 and 2.
 */
public final class Attachment extends BaseParcelable {
    public static final Parcelable.Creator<Attachment> CREATOR = new BitmapUtils((byte) 7);
    public final int type;
    public final String number;

    public Attachment(int type, String number) {
        this.type = type;
        this.number = number;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.type);
        ParcelWriter.writeString(parcel, 2, this.number);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
