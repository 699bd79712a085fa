/*
 * Treats an ObjectMap as a multimap: each key holds either one value or, once a second distinct
 * value arrives, a MutableScatterSet of values. merge adds a value under a key, and removeMapping
 * drops one key/value pair. removeValue strips a value from every key by walking the map's
 * metadata directly. Both removal methods drop a key once its set empties or its single value
 * goes.
 */
package app.ui2;

import maps.EmptyTables;
import maps.ObjectMap;
import androidx.collection.MutableScatterSet;
import androidx.collection.ScatterSetKt;

public abstract class OpenHashMaps {
   public static ObjectMap create() {
      long[] emptyMetadata = EmptyTables.metadata;
      return new ObjectMap();
   }

   public static final void merge(ObjectMap map, Object key, Object value) {
      // A negative index means the key is absent and encodes its insertion slot as ~index, e.g. -5
      // gives slot 4.
      int index = map.findIndex(key);
      boolean insert = index < 0;
      Object existing;
      if (insert) {
         existing = null;
      } else {
         existing = map.values[index];
      }

      if (existing != null) {
         if (existing instanceof MutableScatterSet) {
            ((MutableScatterSet)existing).add(value);
            value = existing;
         } else if (existing != value) {
            MutableScatterSet list = ScatterSetKt.mutableScatterSetOf();
            list.add(existing);
            list.add(value);
            value = list;
         } else {
            value = existing;
         }
      }

      if (insert) {
         index = ~index;
         map.keys[index] = key;
         map.values[index] = value;
      } else {
         map.values[index] = value;
      }
   }

   public static final void removeValue(ObjectMap map, Object value) {
      long[] metadata = map.metadata;
      int lastGroup = metadata.length - 2;
      if (lastGroup >= 0) {
         int group = 0;

         while (true) {
            long slots = metadata[group];
            // a group whose control bytes all have the high bit set and the low bit clear holds no entries
            if ((~slots << 7 & slots & -9187201950435737472L) != -9187201950435737472L) {
               // Every group but the last scans 8 slots; for the last group the shift yields 1, so
               // it scans 7 and the method returns after it.
               int slotCount = 8 - (~(group - lastGroup) >>> 31);

               for (int slot = 0; slot < slotCount; slot++) {
                  // A control byte below 128 marks an occupied slot, whose index is group * 8 +
                  // slot.
                  if ((255L & slots) < 128L) {
                     int index = (group << 3) + slot;
                     Object key = map.keys[index];
                     Object entry = map.values[index];
                     boolean emptied;
                     if (entry instanceof MutableScatterSet) {
                        MutableScatterSet set = (MutableScatterSet)entry;
                        set.remove(value);
                        emptied = set.isEmpty();
                     } else {
                        // A single value is dropped only when it is the same reference as value.
                        emptied = entry == value;
                     }

                     if (emptied) {
                        map.removeAt(index);
                     }
                  }

                  slots >>= 8;
               }

               if (slotCount != 8) {
                  return;
               }
            }

            if (group == lastGroup) {
               return;
            }

            group++;
         }
      }
   }

   public static final boolean removeMapping(ObjectMap map, Object key, Object value) {
      Object existing = map.get(key);
      boolean removed;
      if (existing == null) {
         removed = false;
      } else if (existing instanceof MutableScatterSet) {
         removed = ((MutableScatterSet)existing).remove(value);
         if (removed && ((MutableScatterSet)existing).isEmpty()) {
            map.remove(key);
         }
      } else if (existing.equals(value)) {
         removed = true;
         map.remove(key);
      } else {
         removed = false;
      }

      return removed;
   }
}
