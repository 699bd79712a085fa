package app.topic;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Plain result holder. parts starts empty and is never reassigned. The other fields start as null,
 * false or 0.
 */
public final class ApiResult {
    public String message;
    public JSONObject result;
    public JSONObject response;
    public boolean success;
    public boolean loading;
    public int code;
    public int count;
    public Bundle extras;
    public final ArrayList parts;
    public String url;
    /** The panel's scroll offset, scrolled back to once the panel is rebuilt. */
    public int pageSize;

    public ApiResult() {
        this.parts = new ArrayList();
    }
}
