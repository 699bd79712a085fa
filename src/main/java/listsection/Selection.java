package listsection;

// The selected value of a section and the index it was last found at.
public final class Selection {
   public int index;
   public Object value;

   public Selection(int index, Object value) {
      this.index = index;
      this.value = value;
   }
}
