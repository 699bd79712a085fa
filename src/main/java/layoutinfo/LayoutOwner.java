package layoutinfo;

// Holds the layout's latest info; current().value is what effects read.
public final class LayoutOwner {
   public static final class Info {
      public final Object value;

      public Info(Object value) {
         this.value = value;
      }
   }

   private volatile Info current = new Info(null);

   public Info current() {
      return current;
   }

   public void update(Object value) {
      current = new Info(value);
   }
}
