/*
 * Parcelable record of a number and three strings. It is written through ParcelWriter as one
 * object, with field id 1 for number, 2 for text, 3 for label and 4 for extra.
 */
package app.ui3;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.BaseParcelable;
import app.ui2.ParcelWriter;

public final class ParcelableRecord2 extends BaseParcelable {
   public static final Parcelable.Creator<ParcelableRecord2> CREATOR = new BitmapUtils((byte)20);
   public final String extra;
   public final String label;
   public final int number;
   public final String text;

   public ParcelableRecord2(int number, String text, String label, String extra) {
      this.number = number;
      this.text = text;
      this.label = label;
      this.extra = extra;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The header position returned here must be passed to finishObjectHeader after the last
      // field.
      int header = ParcelWriter.beginObjectHeader(parcel, 20293);
      // The number is written as a header with id 1 and size 4, followed by the raw int.
      ParcelWriter.writeHeader(parcel, 1, 4);
      parcel.writeInt(this.number);
      ParcelWriter.writeString(parcel, 2, this.text);
      ParcelWriter.writeString(parcel, 3, this.label);
      ParcelWriter.writeString(parcel, 4, this.extra);
      ParcelWriter.finishObjectHeader(parcel, header);
   }
}
