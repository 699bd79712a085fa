package support;

// Settings the camera factory is made with.
public final class CameraSettings {
   public final boolean debug;

   public CameraSettings(boolean debug) {
      this.debug = debug;
   }
}
