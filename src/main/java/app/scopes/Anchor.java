package app.scopes;

// A position in a slot table that stays valid while slots move around it.
public final class Anchor {
   public int location;

   public Anchor(int location) {
      this.location = location;
   }

   public boolean getValid() {
      return location != Integer.MIN_VALUE;
   }
}
