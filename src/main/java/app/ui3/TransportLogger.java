/*
 * Sends a debug log under the tag "TransportRuntime." plus tag, with params formatted into format.
 */
package app.ui3;

import android.util.Log;

public abstract class TransportLogger {
   public static void logDebug(String tag, String format, Object params) {
      Log.d("TransportRuntime.".concat(tag), String.format(format, params));
   }
}
