package defaults;

import state.StateEntry;

// The key the screen's default values are provided under.
public final class LocalDefaults {
   public static final StateEntry KEY = new StateEntry("LocalDefaults");

   private LocalDefaults() {
   }
}
