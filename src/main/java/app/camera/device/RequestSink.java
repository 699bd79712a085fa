package app.camera.device;

import app.camera.usecase.Request;

// Takes capture requests for an open camera device.
public interface RequestSink {
   void submit(Request request);
}
