/*
 * Set helpers that return new sets in the source set's iteration order rather than changing their
 * inputs: removing one element, union with an iterable, difference with an iterable, and a
 * singleton wrapper. emptyIfNoItems finalises a Kotlin SetBuilder through its backing MapBuilder,
 * fetched via Internals. It returns the builder when that map has entries, and otherwise
 * SetBuilder's static Empty.
 */
package app.ui3;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.collections.builders.MapBuilder;
import kotlin.collections.builders.SetBuilder;
import app.reflect.Internals;
import app.collections.ListUtils;

public abstract class SetOperations {
  // 移除集合第一次出现的指定元素，保留其他元素及其相对顺序。
  public static LinkedHashSet removeFirstOccurrence(Set set, Object element) {
    // Presized from the source size so copying needs no rehash.
    LinkedHashSet linkedHashSet = new LinkedHashSet(kotlin.collections.MapsKt.mapCapacity(set.size()));
    boolean removed = false;
    for (Object item : set) {
      boolean keep = true;
      // areEqual matches nulls too. The removed flag makes only the first match drop out.
      if (!removed && kotlin.jvm.internal.Intrinsics.areEqual(item, element)) {
        removed = true;
        keep = false;
      }

      if (keep) {
        linkedHashSet.add(item);
      }
    }
    return linkedHashSet;
  }

  // 返回只包含指定元素的集合。
  public static Set singletonSet(Object obj) {
    // The returned set cannot be modified.
    Set singleton = Collections.singleton(obj);
    return singleton;
  }

  // 先刷新队列；如果队列中存在元素，则返回 Outcome 自身，否则返回 EMPTY
  public static Set emptyIfNoItems(SetBuilder out) {
    MapBuilder queue = (MapBuilder) Internals.get(out, "backing");
    // build() must run before the size check so the builder is finalised whichever set is
    // returned.
    queue.build();
    if (queue.size() > 0) {
      return out;
    } else {
      return (Set) Internals.getStatic("kotlin.collections.builders.SetBuilder", "Empty");
    }
  }

  // 返回包含集合所有元素及 [elements] 中所有元素的集合。
  public static LinkedHashSet plusElements(Set set, Iterable elements) {
    Number expectedElements;
    if (elements instanceof Collection) {
      expectedElements = ((Collection) elements).size();
    } else {
      expectedElements = null;
    }
    // Example: a 4-element set plus a 3-element list sizes for 7. An iterable of unknown size
    // guesses twice the set size.
    int capacity = expectedElements != null ? set.size() + expectedElements.intValue() : set.size() * 2;

    LinkedHashSet result = new LinkedHashSet(kotlin.collections.MapsKt.mapCapacity(capacity));
    result.addAll((Collection) set);
    ListUtils.copyInto(elements, result);
    return result;
  }

  // 返回从集合中移除指定元素集合中的元素后得到的集合。
  public static Set minusElements(Set set, Iterable elements) {
    Collection collection;
    if (elements instanceof Collection) {
      collection = (Collection) elements;
    } else {
      collection = ListUtils.toCollection(elements);
    }
    // With nothing to remove, the result is ListUtils.toSet of the original set.
    if (collection.isEmpty()) {
      return ListUtils.toSet((Iterable) set);
    }
    // A Set argument is probed with contains per element. Any other collection goes through
    // removeAll on a copy.
    if (collection instanceof Set) {
      LinkedHashSet result = new LinkedHashSet();
      for (Object element : (Iterable<Object>) set) {
        if (!((Set<?>) collection).contains(element)) {
          result.add(element);
        }
      }
      return result;
    } else {
      LinkedHashSet result = new LinkedHashSet((Collection<?>) set);
      result.removeAll(collection);
      return result;
    }
  }
}
