/*
 * Callback contract for filling a TextView from fields of a JSONObject.
 */
package app.search.view;

import android.widget.TextView;

import org.json.JSONObject;

public interface JsonTextBinder {
    void bind(JSONObject object, TextView textView);
}
