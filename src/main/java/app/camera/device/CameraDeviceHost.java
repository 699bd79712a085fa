package app.camera.device;

// Holds a camera device and the sink its requests go to; opened is true while the device is open.
public final class CameraDeviceHost {
   public volatile boolean opened;
   public RequestSink sink;

   public CameraDeviceHost(RequestSink sink) {
      this.sink = sink;
   }
}
