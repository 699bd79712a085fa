/*
 * Maps a list item view to the "id" of its JSONObject in a FeedPage's items, shifting the adapter
 * position past up to two header rows. It returns 0 when there is no matching JSON item.
 */
package app.auth;

import com.talverex.sailboat.Activity.galaxy;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.function.ToLongFunction;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;


public final class TopicIdExtractor implements ToLongFunction {
    public final FeedPage dataHolder;
    public final galaxy activity;

    public TopicIdExtractor(final FeedPage dataHolder, 
                            final galaxy activity) {

        this.dataHolder=dataHolder;
        this.activity = activity;
                    }

    @Override
    public final long applyAsLong(final Object view) {
        final FeedPage dataHolder = this.dataHolder;
        final ArrayList objects = dataHolder.items;
        // The view must be a direct child of a RecyclerView, or the casts throw.
        final RecyclerView.ViewHolder childViewHolder = ((RecyclerView) ((View) view).getParent()).getChildViewHolder((View) view);
        final int adapterPosition = (childViewHolder != null ? childViewHolder.getPosition() : -1);
        final int primaryKey = galaxy.primaryKey;
        // Each header shown by the activity takes one row, so this count is 0, 1 or 2. For
        // example, position 3 with both headers gives item index 1.
        final int headerCount = (activity.hasHeader(dataHolder) ? 1 : 0) + (activity.hasSecondHeader(dataHolder) ? 1 : 0);
        final int n2 = adapterPosition - headerCount;
        long long1 = 0L;
        // An index out of range or an item that is not a JSONObject gives 0; optLong also gives 0
        // when "id" is absent.
        if (n2 >= 0 && n2 < objects.size() && objects.get(n2) instanceof JSONObject) {
            final JSONObject o2 = (JSONObject) objects.get(n2);
            long1 = o2.optLong("id");
        }
        return long1;
    }
}
