/*
 * Plain mutable holder for a list page's loaded items, paging position, saved bundles and error
 * list, with no behavior.
 */
package app.adapter;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONObject;

public final class PageState {
    public ArrayList topics;
    public int page;
    public boolean loaded;
    public Bundle savedState;
    public Bundle restoreState;
    public JSONObject payload;
    public ArrayList errors;
}
