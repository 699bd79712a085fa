package app.media.queue;

import java.util.ArrayList;
import java.util.Collection;

// A list of the media periods queued by the player, first the playing one.
public class ItemList extends ArrayList<Object> {
   public ItemList() {
   }

   public ItemList(Collection<?> items) {
      super(items);
   }
}
