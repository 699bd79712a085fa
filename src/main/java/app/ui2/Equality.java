/*
 * Null-safe equality: true for the same reference, or when a.equals(b) holds.
 */
package app.ui2;

public abstract class Equality {
   public static boolean equal(Object a, Object b) {
      return a == b || a != null && a.equals(b);
   }
}
