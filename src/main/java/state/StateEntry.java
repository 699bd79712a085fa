package state;

// A named entry of composition state.
public final class StateEntry {
   public final String name;

   public StateEntry(String name) {
      this.name = name;
   }
}
