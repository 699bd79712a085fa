package app.coords;

// A rectangle in layout coordinates (the bounds a node wants brought into view).
public final class Coordinates {
   public final float left;
   public final float top;
   public final float right;
   public final float bottom;

   public Coordinates(float left, float top, float right, float bottom) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
   }

   public float getWidth() {
      return right - left;
   }

   public float getHeight() {
      return bottom - top;
   }

   /**
    * This rectangle moved by a packed offset (x in the high 32 bits, y in the low 32 bits, each a
    * float's bits).
    */
   public Coordinates toOffset(long packedOffset) {
      float dx = Float.intBitsToFloat((int) (packedOffset >> 32));
      float dy = Float.intBitsToFloat((int) packedOffset);
      return new Coordinates(left + dx, top + dy, right + dx, bottom + dy);
   }
}
