package app.pager;

import java.util.ArrayList;
import java.util.List;

// Loads the pages of a list and sizes their items: a fixed width, or one computed from the
// available width and the number of items shown at once.
public class PageLoader {
   public boolean fixedWidth;
   public int fixedItemWidth;
   public int availableWidth;
   public int visibleCount = 1;
   public int spacing;
   public final List pages = new ArrayList();

   public List load() {
      return new ArrayList(pages);
   }

   public int getFixedItemWidth() {
      return fixedItemWidth;
   }

   public int computeItemWidth() {
      if (availableWidth <= 0 || visibleCount <= 0) {
         return 0;
      }
      return (availableWidth - spacing * (visibleCount - 1)) / visibleCount;
   }
}
