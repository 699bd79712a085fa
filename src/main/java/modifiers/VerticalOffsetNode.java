package modifiers;

// Moves its content down by offset pixels.
public final class VerticalOffsetNode {
   public float offset;

   public VerticalOffsetNode(float offset) {
      this.offset = offset;
   }
}
