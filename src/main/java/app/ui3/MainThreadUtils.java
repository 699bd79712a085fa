/*
 * Tells whether code runs on the main looper's thread, asserts that it does, or gets a Runnable
 * executed there.
 */
package app.ui3;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadUtils {
   public static boolean isMainThread() {
      boolean onMainThread;
      if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
         onMainThread = true;
      } else {
         onMainThread = false;
      }

      return onMainThread;
   }

   public static void assertMainThread() {
      Preconditions.checkState("Not in application's main thread", isMainThread());
   }

   public static void runOnMainThread(Runnable runnable) {
      if (isMainThread()) {
         runnable.run();
      } else {
         // Off the main thread the Runnable runs later, not before this returns. Handler.post
         // returns false when the main looper is quitting, and that result goes to checkState.
         Preconditions.checkState("Unable to post to main thread", (new Handler(Looper.getMainLooper())).post(runnable));
      }

   }
}
