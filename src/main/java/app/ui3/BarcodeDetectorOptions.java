package app.ui3;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.BaseParcelable;
import app.ui2.ParcelWriter;

/**
 * Options sent with a new native barcode detector: the barcode formats to look for, as a bit set,
 * under field id 2.
 */
public final class BarcodeDetectorOptions extends BaseParcelable {
    public static final Parcelable.Creator<BarcodeDetectorOptions> CREATOR = new BitmapUtils((byte) 9);
    public int formats;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.formats);
        ParcelWriter.finishObjectHeader(parcel, beginHeader);
    }
}
