/*
 * Plain mutable holder pairing a saved layout state and position with an array of item groups.
 */
package app.community.detail;

import android.os.Parcelable;

public final class ListState {
    public Parcelable savedLayoutState;
    public int position;
    public ItemGroup[] sections;
}
