/*
 * Helpers for PackedColor values that hold four long slots. isUniform checks that the first slot's
 * two 32-bit halves match and that all four slots are equal. createPacked puts one value into
 * every slot.
 */
package app.ui3;

import app.color.PackedColor;

public abstract class ColorPacking {
   public static final boolean isUniform(PackedColor color) {
      long packed = color.packed;
      boolean uniform;
      if(packed >>> 32 == (4294967295L & packed) && packed == color.packed1 && packed == color.packed2 && packed == color.packed3) {
         uniform = true;
      } else {
         uniform = false;
      }

      return uniform;
   }

   public static final PackedColor createPacked(float v0, float v1, float v2, float v3, long packed) {
      // Each 32-bit half makes an int-to-float-to-raw-int round trip. The halves are then
      // rejoined, with the high half shifted up 32 bits and the low half masked to 32 bits.
      long repacked = (long)Float.floatToRawIntBits(Float.intBitsToFloat((int)(packed >> 32))) << 32 | 4294967295L & (long)Float.floatToRawIntBits(Float.intBitsToFloat((int)(packed & 4294967295L)));
      return new PackedColor(v0, v1, v2, v3, repacked, repacked, repacked, repacked);
   }
}
