package app.items;

// An item identified by its key.
public class Item {
   public final String key;

   public Item(String key) {
      this.key = key;
   }
}
