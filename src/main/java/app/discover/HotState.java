/*
 * Groups a list, an id list, a JSON object and a Bundle as one value.
 */
package app.discover;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONObject;

public final class HotState {
    public ArrayList list;
    public ArrayList ids;
    public JSONObject json;
    public Bundle bundle;
}
