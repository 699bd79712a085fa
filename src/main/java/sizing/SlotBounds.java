package sizing;

// The two bounds a slot is measured within (minimum and maximum).
public final class SlotBounds {
   public final Object first;
   public final Object second;

   public SlotBounds(Object first, Object second) {
      this.first = first;
      this.second = second;
   }
}
