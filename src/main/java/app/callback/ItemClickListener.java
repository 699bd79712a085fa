/*
 * Click listener that holds one JSON item and passes it to a UsageDataCallback when tapped; each
 * of the three type branches calls onDataLoaded with that same stored item.
 */
package app.callback;

import android.view.View;

import org.json.JSONObject;

public final class ItemClickListener implements View.OnClickListener {
    public final byte type;
    public final UsageDataCallback callback;
    public final JSONObject item;
    public ItemClickListener(UsageDataCallback cb, JSONObject item, byte type) {
        this.type = type;
        callback = cb;
        this.item = item;
    }
    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: callback.onDataLoaded(item); break;
            case 1: callback.onDataLoaded(item); break;
            default: callback.onDataLoaded(item); break;
        }
    }
}
