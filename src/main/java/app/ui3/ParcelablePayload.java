/*
 * Parcelable that holds an info object, a title, a subtitle and several arrays. Its fields are
 * written in a field-numbered layout, enclosed by an object header that is opened first and closed
 * after the last field is written.
 */
package app.ui3;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.BaseParcelable;
import app.ui2.ParcelWriter;

public final class ParcelablePayload extends BaseParcelable 
{
    public static final Parcelable.Creator<ParcelablePayload> CREATOR = new BitmapUtils((byte) 14);
    
    public ExtraParcel[] extras;
    public IntStringParcel[] entries;
    public AttachmentParcel[] attachments;
    public SettingsParcel info;
    public String[] tags;
    public String title;
    public String subtitle;

    public final void writeToParcel(Parcel parcel, int i) 
    {
        // The value returned here must be handed to finishObjectHeader after the last field is
        // written.
        int z = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Field ids 2 to 8 are written in this order; changing any id changes the written layout.
        ParcelWriter.writeParcelable(parcel, 2, this.info, i);
        ParcelWriter.writeString(parcel, 3, this.title);
        ParcelWriter.writeString(parcel, 4, this.subtitle);
        ParcelWriter.writeTypedArray(parcel, 5, this.entries, i);
        ParcelWriter.writeTypedArray(parcel, 6, this.attachments, i);
        ParcelWriter.writeStringArray(parcel, 7, this.tags);
        ParcelWriter.writeTypedArray(parcel, 8, this.extras, i);
        ParcelWriter.finishObjectHeader(parcel, z);
    }
}
