package geometry;

// Arithmetic on packed offsets: x in the high 32 bits, y in the low 32 bits, each a float's bits.
public final class OffsetMath {
   private OffsetMath() {
   }

   public static long pack(float x, float y) {
      return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
   }

   public static float x(long offset) {
      return Float.intBitsToFloat((int) (offset >> 32));
   }

   public static float y(long offset) {
      return Float.intBitsToFloat((int) offset);
   }

   // Both components multiplied by factor.
   public static long times(float factor, long offset) {
      return pack(x(offset) * factor, y(offset) * factor);
   }

   // Keeps one component and zeroes the other: axis 1 keeps x, axis 2 keeps y.
   public static long select(int axis, long offset) {
      return axis == 1 ? pack(x(offset), 0.0F) : pack(0.0F, y(offset));
   }
}
