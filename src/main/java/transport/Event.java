package transport;

import encoding.Encoding;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The CCT backend destination a factory is created for: name is its end point and extras its API
 * key, which createFactory packs into the context payload. Every such destination supports the
 * same encodings.
 */
public final class Event {
   public static final Set<Encoding> encodings = new HashSet<>(Arrays.asList(new Encoding("proto"), new Encoding("json")));
   public final String name;
   public final String extras;

   public Event(String name, String extras) {
      this.name = name;
      this.extras = extras;
   }
}
