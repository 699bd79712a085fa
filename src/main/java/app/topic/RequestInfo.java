/*
 * Holds per-request state: two maps created empty at construction, plus a name, a JSON body, a
 * dirty flag, a saved Parcelable state and a label.
 */
package app.topic;

import android.os.Parcelable;

import java.util.HashMap;

import org.json.JSONObject;

public final class RequestInfo {
    public final HashMap cache;
    public final HashMap headers;
    public String name;
    public JSONObject json;
    public boolean dirty;
    public Parcelable state;
    public String label;

    public RequestInfo() {
        this.cache = new HashMap();
        this.headers = new HashMap();
    }
}
