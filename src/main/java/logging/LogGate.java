package logging;

import android.util.Log;

// Whether a log level is on for a tag.
public final class LogGate {
   private LogGate() {
   }

   public static boolean isEnabled(int level, String tag) {
      return Log.isLoggable(tag, level);
   }
}
