package app.diagnostics;

import android.util.Log;

// An ad request tagged with its kind; log() reports a broken invariant.
public final class AdRequest {
   public final byte kind;

   public AdRequest(byte kind) {
      this.kind = kind;
   }

   public static void log(String message) {
      Log.e("AdRequest", message);
   }
}
