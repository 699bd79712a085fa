/*
 * Parcelable detection statistics. writeToParcel writes the six int fields under ids 2 to 7,
 * hasText as id 8 and label as id 9, each int behind a 4-byte header, all inside one object
 * header.
 */
package app.ui3;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.BaseParcelable;
import app.ui2.ParcelWriter;

public final class DetectionSummary extends BaseParcelable {
    public static final Parcelable.Creator<DetectionSummary> CREATOR = new BitmapUtils((byte) 11);
    public int average;
    public String label;
    public boolean hasText;
    public int max;
    public int min;
    public int median;
    public int p25;
    public int p50;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // start is handed to finishObjectHeader after the last field, so every field write must
        // fall between those two calls.
        int start = ParcelWriter.beginObjectHeader(dest, 20293);
        int i = min;
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(i);
        i = max;
        ParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(i);
        i = median;
        ParcelWriter.writeHeader(dest, 4, 4);
        dest.writeInt(i);
        i = average;
        ParcelWriter.writeHeader(dest, 5, 4);
        dest.writeInt(i);
        i = p25;
        ParcelWriter.writeHeader(dest, 6, 4);
        dest.writeInt(i);
        i = p50;
        ParcelWriter.writeHeader(dest, 7, 4);
        dest.writeInt(i);
        // The boolean travels as the int 1 or 0.
        i = hasText ? 1 : 0;
        ParcelWriter.writeHeader(dest, 8, 4);
        dest.writeInt(i);
        String str = label;
        ParcelWriter.writeString(dest, 9, str);
        ParcelWriter.finishObjectHeader(dest, start);
    }
}
