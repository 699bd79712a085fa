package link;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import java.util.function.BiConsumer;

/**
 * Walks LinkTitleCache.viewRefs and collects the holders whose watched ids include any of the
 * fetched ids, so only those views rerun their check.
 */
public final class VisibleItemCollector implements BiConsumer {
   public final Collection ids;
   public final ArrayList holders;

   public VisibleItemCollector(Collection ids, ArrayList holders) {
      this.ids = ids;
      this.holders = holders;
   }

   @Override
   public final void accept(Object holder, Object watched) {
      for (Object id : (Set)watched) {
         if (ids.contains(id)) {
            holders.add(holder);
            return;
         }
      }
   }
}
