/*
 * An immutable parcelable record made of a header, a title, a body, attachments, links, url
 * strings and span arrays. writeToParcel writes them as fields 1 to 7 inside one object header.
 * CREATOR is a BitmapUtils built with selector 18, so these field ids must stay matched to what
 * that creator reads.
 */
package app.ui3;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.BaseParcelable;
import app.ui2.ParcelWriter;

public final class SessionParcel extends BaseParcelable {
    public static final Parcelable.Creator<SessionParcel> CREATOR = new BitmapUtils((byte) 18);
    public final Attachment[] attachments;
    public final String body;
    public final SessionHeader header;
    public final ParcelableRecord2[] links;
    public final StringArrayParcel[] spans;
    public final String title;
    public final String[] urls;

    public SessionParcel(SessionHeader sessionHeader, String str, String str2, Attachment[] attachmentArr, ParcelableRecord2[] parcelableRecord2Arr, String[] strArr, StringArrayParcel[] stringArrayParcelArr) {
        this.header = sessionHeader;
        this.title = str;
        this.body = str2;
        this.attachments = attachmentArr;
        this.links = parcelableRecord2Arr;
        this.urls = strArr;
        this.spans = stringArrayParcelArr;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned by beginObjectHeader must be handed to finishObjectHeader after the
        // last field has been written.
        int beginHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        // The write flags i are passed to the header and to the three typed arrays, so nested
        // parcelables are written with the same flags.
        ParcelWriter.writeParcelable(parcel, 1, this.header, i);
        ParcelWriter.writeString(parcel, 2, this.title);
        ParcelWriter.writeString(parcel, 3, this.body);
        ParcelWriter.writeTypedArray(parcel, 4, this.attachments, i);
        ParcelWriter.writeTypedArray(parcel, 5, this.links, i);
        ParcelWriter.writeStringArray(parcel, 6, this.urls);
        ParcelWriter.writeTypedArray(parcel, 7, this.spans, i);
        ParcelWriter.finishObjectHeader(parcel, beginHeader);
    }
}
