/*
 * Growable object array: add appends, doubling storage when full, and removeAt shifts later items
 * down.
 */
package app.vector;

import java.util.Arrays;

// A growable array: items holds the elements, size how many are used.
public final class MutableVector {
   public Object[] items;
   public int size;

   public MutableVector() {
      this.items = new Object[16];
   }

   public Object get(int index) {
      return items[index];
   }

   public void add(Object item) {
      if (size == items.length) {
         // Doubling keeps appends cheap on average, and the floor of 16 gives room even from size
         // 0.
         items = Arrays.copyOf(items, Math.max(16, size * 2));
      }
      items[size++] = item;
   }

   public Object removeAt(int index) {
      Object item = items[index];
      System.arraycopy(items, index + 1, items, index, size - index - 1);
      // Clearing the freed last slot drops the array's reference to the removed item.
      items[--size] = null;
      return item;
   }
}
