/*
 * Groups the application context, thread settings and overrides, which PipeFactory.create hands
 * unchanged to the new PipeInstance.
 */
package pipe;

import android.content.Context;

// What a camera pipe is created from.
public final class PipeConfig {
   public final Context appContext;
   public final ThreadSettings threads;
   public final OverrideConfig overrides;

   public PipeConfig(Context appContext, ThreadSettings threads, OverrideConfig overrides) {
      this.appContext = appContext;
      this.threads = threads;
      this.overrides = overrides;
   }
}
