/*
 * Parcelable base whose subclasses always report no special contents (0).
 */
package app.parcel;

import android.os.Parcelable;

public abstract class BaseParcelable implements Parcelable {
	@Override
	public final int describeContents() {
		return 0;
	}
}
