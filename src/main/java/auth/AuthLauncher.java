package auth;

import android.content.Context;

import kotlin.jvm.functions.Function0;

// Starts the auth flow for an account; onDone runs once the flow has ended either way.
public final class AuthLauncher {
   private AuthLauncher() {
   }

   public static void start(Context context, AuthPresenter presenter, String handle, Function0 onDone) {
      try {
         presenter.onResult(handle != null && !handle.isEmpty(), handle);
      } finally {
         onDone.invoke();
      }
   }
}
