/*
 * Parcelable record of a rank with a title and subtitle. It is written through ParcelWriter as one
 * object, with field id 1 for title, 2 for subtitle and 3 for rank.
 */
package app.ui3;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.BaseParcelable;
import app.ui2.ParcelWriter;

public final class ParcelableRanked extends BaseParcelable {
   public static final Parcelable.Creator<ParcelableRanked> CREATOR = new BitmapUtils((byte)26);
   public final int rank;
   public final String subtitle;
   public final String title;

   public ParcelableRanked(int rank, String title, String subtitle) {
      this.title = title;
      this.subtitle = subtitle;
      this.rank = rank;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The header position returned here must be passed to finishObjectHeader once every field is
      // written.
      int header = ParcelWriter.beginObjectHeader(parcel, 20293);
      ParcelWriter.writeString(parcel, 1, this.title);
      ParcelWriter.writeString(parcel, 2, this.subtitle);
      // The int field gets its own header, with id 3 and size 4, before its raw value.
      ParcelWriter.writeHeader(parcel, 3, 4);
      parcel.writeInt(this.rank);
      ParcelWriter.finishObjectHeader(parcel, header);
   }
}
