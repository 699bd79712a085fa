/*
 * Maps a RecyclerView child view to the id of the JSONObject at its position in the feed's item
 * list, returning 0 when no id can be found.
 */
package app.discover;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;
import java.util.function.ToLongFunction;

import org.json.JSONObject;

public final class ItemIdExtractor implements ToLongFunction {
   public final VideoFeedView adapter;

   public ItemIdExtractor(final VideoFeedView adapter) {
      this.adapter = adapter;
   }

   @Override
   public final long applyAsLong(final Object o) {
      final View view = (View)o;
      final VideoFeedView adapter = this.adapter;
      final ArrayList items = adapter.feedItems;
      // A view whose parent is not a RecyclerView gets no holder and ends up with position -1.
      final RecyclerView.ViewHolder holder = view.getParent() instanceof RecyclerView ? ((RecyclerView) view.getParent()).getChildViewHolder(view) : null;
      int position;
      if (holder != null) {
         position = holder.getPosition();
      }
      else {
         position = -1;
      }
      // Positions such as -1, or one past the end of a shrunk list, return 0, as do non-JSONObject
      // entries. A JSONObject with no id also gives 0 because optLong defaults to 0.
      if (position < 0 || position >= items.size() || !(items.get(position) instanceof JSONObject)) {
         return 0;
      }
      return ((JSONObject)items.get(position)).optLong("id");
   }
}
