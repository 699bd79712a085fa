package effects;

import java.util.Map;

import saving.SaveEntry;
import saving.SaveRegistry;

// A saver waiting to be registered: the registry, the restored values and its entry.
public final class Registration {
   public final SaveRegistry registry;
   public final Map restored;
   public final SaveEntry entry;

   public Registration(SaveRegistry registry, Map restored, SaveEntry entry) {
      this.registry = registry;
      this.restored = restored;
      this.entry = entry;
   }
}
