package saving;

import java.util.ArrayList;
import java.util.List;

// Keeps the registered savers until they are unregistered.
public final class SaveRegistry {
   public final List<Object> registered = new ArrayList<>();

   public void register(Object saver) {
      registered.add(saver);
   }

   public void unregister(Object saver) {
      registered.remove(saver);
   }
}
