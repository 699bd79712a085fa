package app.ui3;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.BaseParcelable;
import app.ui2.ParcelWriter;

/**
 * An e-mail of a contact: its type, address, subject and body, under field ids 2 to 5.
 */
public final class AttachmentParcel extends BaseParcelable {
    public static final Parcelable.Creator<AttachmentParcel> CREATOR = new BitmapUtils((byte) 6);
    public int type;
    public String address;
    public String subject;
    public String body;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.type);
        ParcelWriter.writeString(parcel, 3, this.address);
        ParcelWriter.writeString(parcel, 4, this.subject);
        ParcelWriter.writeString(parcel, 5, this.body);
        ParcelWriter.finishObjectHeader(parcel, beginHeader);
    }
}
