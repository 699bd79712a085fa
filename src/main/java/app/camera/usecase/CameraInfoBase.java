package app.camera.usecase;

import app.camera.control.ControlTarget;

// What is known of one camera; the control target is null until the camera is open.
public interface CameraInfoBase {
   String getCameraId();

   ControlTarget getControlTarget();
}
