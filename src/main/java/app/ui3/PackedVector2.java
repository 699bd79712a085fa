/*
 * Works on two-component values packed into a long, with x in the high 32 bits and y in the low
 * 32.
 */
package app.ui3;

public abstract class PackedVector2 {
   // Adds a packed integer offset to a packed float position
   public static final long addPacked(long position, long offset) {
      // Offset components are ints: (1.5, 2.0) plus (3, -1) gives (4.5, 1.0).
      float x = Float.intBitsToFloat((int)(position >> 32)) + (int)(offset >> 32);
      float y = Float.intBitsToFloat((int)(position & 4294967295L)) + (int)(offset & 4294967295L);
      return (long)Float.floatToRawIntBits(x) << 32 | (long)Float.floatToRawIntBits(y) & 4294967295L;
   }

   public static final long roundPacked(long packed) {
      int x = Math.round(Float.intBitsToFloat((int)(packed >> 32)));
      return (long)Math.round(Float.intBitsToFloat((int)(packed & 4294967295L))) & 4294967295L | (long)x << 32;
   }
}
