/*
 * Holds a fixed latitude and longitude pair and writes it to a Parcel as a headed object with two
 * numbered double fields.
 */
package app.ui3;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.BaseParcelable;

public final class Coordinates extends BaseParcelable {
   public static final Parcelable.Creator<Coordinates> CREATOR = new app.ui3.BitmapUtils((byte) 21);
   public final double latitude;
   public final double longitude;

   public Coordinates(double latitude, double longitude) {
      this.latitude = latitude;
      this.longitude = longitude;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The position returned here must be passed back to finishObjectHeader after both fields are
      // written.
      int headerPosition = app.ui2.ParcelWriter.beginObjectHeader(parcel, 20293);
      app.ui2.ParcelWriter.writeHeader(parcel, 1, 8);
      parcel.writeDouble(this.latitude);
      app.ui2.ParcelWriter.writeHeader(parcel, 2, 8);
      parcel.writeDouble(this.longitude);
      app.ui2.ParcelWriter.finishObjectHeader(parcel, headerPosition);
   }
}
