/*
 * Holds seven public strings and writes them to a Parcel as one headed object. CREATOR is the
 * Parcelable.Creator that rebuilds instances.
 */
package app.ui3;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel.BaseParcelable;
import app.ui2.ParcelWriter;

public final class SettingsParcel extends BaseParcelable {
   public static final Parcelable.Creator<SettingsParcel> CREATOR = new BitmapUtils((byte)2);
   public String valueString5;
   public String valueString2;
   public String valueString8;
   public String valueString3;
   public String valueString6;
   public String valueString4;
   public String valueString7;

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // Each valueStringN is written under id N, from 2 through 8, whatever the declaration order.
      // All writes sit between beginObjectHeader and finishObjectHeader, which takes the int
      // beginObjectHeader returned. The flags argument is unused.
      int header = ParcelWriter.beginObjectHeader(parcel, 20293);
      ParcelWriter.writeString(parcel, 2, this.valueString2);
      ParcelWriter.writeString(parcel, 3, this.valueString3);
      ParcelWriter.writeString(parcel, 4, this.valueString4);
      ParcelWriter.writeString(parcel, 5, this.valueString5);
      ParcelWriter.writeString(parcel, 6, this.valueString6);
      ParcelWriter.writeString(parcel, 7, this.valueString7);
      ParcelWriter.writeString(parcel, 8, this.valueString8);
      ParcelWriter.finishObjectHeader(parcel, header);
   }
}
