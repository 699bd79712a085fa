/*
 * Parcelable holder for a transport event: names, payload strings and two DetectionSummary times,
 * written as one header-framed object with numbered fields.
 */
package app.ui3;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel.BaseParcelable;
import app.ui2.ParcelWriter;

public final class TransportParcel extends BaseParcelable {
   public static final Parcelable.Creator<TransportParcel> CREATOR = new BitmapUtils((byte) 12);
   public String transportName;
   public String backendName;
   public String eventPayload;
   public DetectionSummary endTime;
   public String encodedEvent;
   public String logSource;
   public DetectionSummary startTime;

   @Override
   public final void writeToParcel(Parcel parcel, int destinationFlags) {
      // Fields are tagged by number, 2 through 8, not by declaration order; transportName, for
      // example, is written as field 5.
      int segmentStart = ParcelWriter.beginObjectHeader(parcel, 20293);
      ParcelWriter.writeString(parcel, 2, this.backendName);
      ParcelWriter.writeString(parcel, 3, this.eventPayload);
      ParcelWriter.writeString(parcel, 4, this.encodedEvent);
      ParcelWriter.writeString(parcel, 5, this.transportName);
      ParcelWriter.writeString(parcel, 6, this.logSource);
      // The nested times are written with the same flags the parcel was given.
      ParcelWriter.writeParcelable(parcel, 7, this.startTime, destinationFlags);
      ParcelWriter.writeParcelable(parcel, 8, this.endTime, destinationFlags);
      // Must be given the segmentStart returned by beginObjectHeader so the header is closed.
      ParcelWriter.finishObjectHeader(parcel, segmentStart);
   }
}
