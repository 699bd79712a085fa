package listsection;

import java.util.ArrayList;
import java.util.Collection;

// The items of a list section, in display order.
public final class SectionItems extends ArrayList<Object> {
   public SectionItems(Collection<?> items) {
      super(items);
   }
}
