package app.camera.core;

import app.camera.control.ControlTarget;
import app.camera.usecase.CameraInfoBase;

// A camera's id and, once it is open, the target its control requests go to.
public final class CameraInfoImpl implements CameraInfoBase {
   private final String cameraId;
   public ControlTarget controlTarget;

   public CameraInfoImpl(String cameraId) {
      this.cameraId = cameraId;
   }

   @Override
   public String getCameraId() {
      return cameraId;
   }

   @Override
   public ControlTarget getControlTarget() {
      return controlTarget;
   }
}
