package app.ui3;

import Logs.Logger2;
import java.io.Serializable;

public final class SafeEntryList extends ActivityListState implements Serializable {
   public final transient CompactMap entries;

   /**
    * A new map must be empty. Otherwise the state is reported, and throw null raises
    * NullPointerException.
    */
   public SafeEntryList() {
      super(0);
      CompactMap map = new CompactMap();
      if (!map.isEmpty()) {
         Logger2.reportNonEmpty();
         throw null;
      } else {
         this.entries = map;
      }
   }

   /** Live view of the keys that hold at least one value. */
   public final java.util.Set getGeneration() {
      return entries.keySet();
   }
}
