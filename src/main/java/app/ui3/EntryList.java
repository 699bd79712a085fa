/*
 * Exposes one key/value pair from the backing set's delegate array as an immutable list entry.
 */
package app.ui3;

import java.util.AbstractMap;
import java.util.Objects;

public final class EntryList extends app.ui3.ImmutableSetView {
   public final app.ui3.ImmutableEntrySet backing;

   public EntryList(app.ui3.ImmutableEntrySet backing) {
      this.backing = backing;
   }

   @Override
   public final Object get(int index) {
      // The index is checked against the same count of 1 that size reports. Index 0 reads the key
      // from slot 0 and the value from slot 1, and a null in either slot throws
      // NullPointerException.
      app.ui3.ListChecks.checkIndex(index, 1);
      Object[] entries = (Object[]) this.backing.delegate;
      // Keys and values are stored interleaved
      int keyIndex = index + index;
      Object key = entries[keyIndex];
      Objects.requireNonNull(key);
      Object value = entries[keyIndex + 1];
      Objects.requireNonNull(value);
      return new AbstractMap.SimpleImmutableEntry<>(key, value);
   }

   @Override
   public final int size() {
      return 1;
   }
}
