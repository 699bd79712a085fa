package app.reflect;

// A property delegated to state, by name.
public final class Property {
   public final String name;

   public Property(String name) {
      this.name = name;
   }
}
