package flags;

import java.util.concurrent.atomic.AtomicBoolean;

// Process-wide flags.
public final class GlobalFlags {
   /** Set once the notification screen's providers have been initialized. */
   public static final AtomicBoolean initialized = new AtomicBoolean(false);

   private GlobalFlags() {
   }
}
