/*
 * A Parcelable pair of strings. writeToParcel opens an object header with 20293 and writes first
 * as field 1 and second as field 2. It then closes the header at the position that
 * beginObjectHeader returned, so the field writes must stay between the two header calls.
 */
package app.ui3;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.BaseParcelable;
import app.ui2.ParcelWriter;

public final class ParcelableStringPair extends BaseParcelable {

  public final String first;

  public final String second;

  public ParcelableStringPair(String first, String second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int pos = ParcelWriter.beginObjectHeader(dest, 20293);
    ParcelWriter.writeString(dest, 1, first);
    ParcelWriter.writeString(dest, 2, second);
    ParcelWriter.finishObjectHeader(dest, pos);
  }

  public static final Parcelable.Creator<ParcelableStringPair> CREATOR = new BitmapUtils((byte) 25);
}
