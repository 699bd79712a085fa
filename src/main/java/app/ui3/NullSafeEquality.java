package app.ui3;

public abstract class NullSafeEquality {

  /** Returns {@code true} if the arguments are equal to each other and {@code false} otherwise. */
  public static boolean equalsNullSafe(Object a, Object b) {
    // Two nulls are equal. Otherwise a non-null a decides through equals.
    return (a == b) || ((a != null) && a.equals(b));
  }

}
