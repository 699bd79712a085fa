/*
 * A Map.Entry view onto one key of a CompactMap. It caches the position of that key in the map's
 * parallel keys and values arrays. While the map has a delegate Map, reads and writes go to the
 * delegate by key. Otherwise the cached index is checked before each access, because the arrays
 * may have changed since the entry was made.
 */
package app.ui3;

import java.util.Map;

public final class MapEntry extends ApkDownloadButton {
  public final CompactMap map;
  public final Object key;
  public int index;

  public MapEntry(CompactMap map, int index) {
    super(0);
    this.map = map;
    this.key = map.keys()[index];
    this.index = index;
  }

  public final void refreshIndex() {
    // The index is searched again when it is -1, past the current size, or now holds a different
    // key. For example, after an earlier key is removed, the key may have moved from index 3 to 2.
    if (index == -1 || index >= map.size() || !NullSafeEquality.equalsNullSafe(key, map.keys()[index])) {
      index = map.indexOf(key);
    }
  }

  @Override
  public final Object getKey() {
    return key;
  }

  @Override
  public final Object getValue() {
    Map delegate = map.delegate();
    if (delegate != null) {
      return delegate.get(key);
    } else {
      refreshIndex();
      return (index == -1) ? null : map.values()[index];
    }
  }

  @Override
  public final Object setValue(Object value) {
    Map delegate = map.delegate();
    if (delegate != null) {
      return delegate.put(key, value);
    } else {
      refreshIndex();
      // If the key is no longer in the map, setValue adds it again and reports no previous value.
      if (index == -1) {
        map.put(key, value);
        return null;
      } else {
        Object oldValue = map.values()[index];
        map.values()[index] = value;
        return oldValue;
      }
    }
  }
}
