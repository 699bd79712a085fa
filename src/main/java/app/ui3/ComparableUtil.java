/*
 * Compares two values with nulls ordered before any non-null value.
 */
package app.ui3;

public abstract class ComparableUtil {
  public static int compareNullsFirst(Comparable comparable1, Comparable comparable2) {
    // The identity check also covers two nulls, which therefore compare as 0.
    if (comparable1 == comparable2) {
      return 0;
    }
    if (comparable1 == null) {
      return -1;
    }
    if (comparable2 == null) {
      return 1;
    }
    return comparable1.compareTo(comparable2);
  }
}
