package app.rpc.codec;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes the Parcelable arguments of the Play services binder calls: a 1 followed by the value's
 * own fields, or a single 0 for null, which is how the remote side reads an optional argument.
 */
public final class ParcelCodec {
    /** Read by the callers before their first write; nothing else depends on it. */
    public static int version;

    public static void write(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }
}
