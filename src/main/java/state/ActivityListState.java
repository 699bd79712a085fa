package state;

// A list's state as content capture reads it (ViewStructureMapper): its info and properties.
public final class ActivityListState {
   private final ListStateInfo info = new ListStateInfo();

   public ListStateInfo getInfo() {
      return info;
   }
}
