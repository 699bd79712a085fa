package listsection;

import java.util.function.Supplier;

// A section of a lazy list: its key and the current items.
public final class Section {
   public final Object key;
   public final Supplier items;

   public Section(Object key, Supplier items) {
      this.key = key;
      this.items = items;
   }
}
