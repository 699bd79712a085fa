/*
 * Plain mutable holder that groups a profile's cached maps, JSON, saved instance state and
 * list-scroll state; it has no behavior, so callers read and write its fields directly.
 */
package app.profile;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.HashMap;

import org.json.JSONObject;

public final class ProfileState {
   public final HashMap cache = new HashMap<>();
   public final HashMap cache2 = new HashMap<>();
   public JSONObject json;
   public Bundle savedState;
   public int position;
   public boolean dirty;
   public Parcelable listState;
}
