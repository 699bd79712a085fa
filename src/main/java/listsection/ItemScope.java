package listsection;

// The scope an item's content is composed in: its index in the section.
public final class ItemScope {
   public final int index;

   public ItemScope(int index) {
      this.index = index;
   }
}
