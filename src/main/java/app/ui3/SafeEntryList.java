package app.ui3;

import Logs.Logger2;
import java.io.Serializable;

public final class SafeEntryList extends ActivityListState implements Serializable {
   public final transient CompactHashMap entries;

   /**
    * A new map must be empty. Otherwise the state is reported, and throw null raises
    * NullPointerException.
    */
   public SafeEntryList() {
      super(0);
      CompactHashMap map = new CompactHashMap();
      if (!map.isEmpty()) {
         Logger2.reportNonEmpty();
         throw null;
      } else {
         this.entries = map;
      }
   }
}
