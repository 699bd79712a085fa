package interop;

// Camera2 interop settings passed through to the pipe.
public final class InteropConfig {
   public final Object sessionStateCallback;

   public InteropConfig(Object sessionStateCallback) {
      this.sessionStateCallback = sessionStateCallback;
   }
}
