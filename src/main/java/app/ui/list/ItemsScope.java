package app.ui.list;

// The scope a list's items are rendered in: the list's key.
public final class ItemsScope {
   public final Object key;

   public ItemsScope(Object key) {
      this.key = key;
   }
}
