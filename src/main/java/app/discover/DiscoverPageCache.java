/*
 * Plain mutable record holding a finish flag, offset, JSON object, item list, Parcelable and map,
 * with no behavior.
 */
package app.discover;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import android.os.Parcelable;

public final class DiscoverPageCache {
    public boolean finished;
    public int offset;
    public JSONObject json;
    public ArrayList items;
    public Parcelable adapter;
    public HashMap extras;
}
