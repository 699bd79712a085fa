/*
 * Immutable rectangle; nothing here checks that left is at most right or that top is at most
 * bottom.
 */
package app.items;

// A rectangle given by its edges.
public final class Range {
   public final float left;
   public final float top;
   public final float right;
   public final float bottom;

   public Range(float left, float top, float right, float bottom) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
   }
}
