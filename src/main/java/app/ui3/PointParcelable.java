/*
 * Parcelable point that writes x and y as doubles under ids 2 and 3, each behind an 8-byte header,
 * inside one object header opened before them and closed after them.
 */
package app.ui3;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.BaseParcelable;
import app.ui2.ParcelWriter;

public final class PointParcelable extends BaseParcelable {
    public static final Parcelable.Creator<PointParcelable> CREATOR = new BitmapUtils((byte) 1);
    public double x;
    public double y;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter.beginObjectHeader(dest, 20293);
        double d = x;
        ParcelWriter.writeHeader(dest, 2, 8);
        dest.writeDouble(d);
        d = y;
        ParcelWriter.writeHeader(dest, 3, 8);
        dest.writeDouble(d);
        ParcelWriter.finishObjectHeader(dest, start);
    }
}
