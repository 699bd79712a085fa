package app.bits;

// Checks on packed long values.
public final class Flags {
   private Flags() {
   }

   // Whether value still holds the marker that means "not set yet".
   public static boolean isUnset(long value, long unsetMarker) {
      return value == unsetMarker;
   }
}
