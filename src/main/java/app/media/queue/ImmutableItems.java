/*
 * Wraps an array snapshot of a collection as a fixed-size list; copyOf reuses an existing instance
 * instead of copying again, and toList hands back a separate mutable copy.
 */
package app.media.queue;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

// A read-only copy of a period queue.
public final class ImmutableItems extends AbstractList<Object> {
   private final Object[] items;

   private ImmutableItems(Object[] items) {
      this.items = items;
   }

   public static ImmutableItems copyOf(Collection<?> items) {
      // An ImmutableItems is returned as is, so repeated copies share one array.
      if (items instanceof ImmutableItems) {
         return (ImmutableItems) items;
      }
      return new ImmutableItems(items.toArray());
   }

   public static ImmutableItems of() {
      return new ImmutableItems(new Object[0]);
   }

   @Override
   public Object get(int index) {
      return items[index];
   }

   @Override
   public int size() {
      return items.length;
   }

   public List<Object> toList() {
      // Presized to the item count, so adding never grows the list.
      ArrayList<Object> list = new ArrayList<>(size());
      for (Object item : items) {
         list.add(item);
      }
      return list;
   }
}
