package app.tracking;

import app.scopes.Anchor;

// Tracks a moving position in a list of values: base is the first index it covers.
public final class Tracker {
   public Object[] values = new Object[16];
   public int count;
   public int base;
   public int position;

   public void update(int delta) {
      position += delta;
   }

   public int indexOf(Anchor anchor) {
      return anchor.location;
   }
}
