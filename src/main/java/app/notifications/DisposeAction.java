package app.notifications;

import androidx.compose.runtime.DisposableEffectResult;

import host.ActionHost;

import kotlin.jvm.functions.Function1;

// The onDispose of the notification screen's effects; kind selects what is undone.
public final class DisposeAction implements DisposableEffectResult {
   public final Object target;
   public final byte kind;

   public DisposeAction(Object target, byte kind) {
      this.target = target;
      this.kind = kind;
   }

   @Override
   public void dispose() {
      switch (kind) {
         case 6: {
            // The host's action is dropped and the host redrawn without it.
            ActionHost host = (ActionHost) target;
            host.action = null;
            host.invalidate();
            return;
         }
         default:
            // The registered back action is withdrawn.
            ((Function1) target).invoke(null);
            return;
      }
   }
}
