package app.camera.control;

import java.util.Map;

// Camera control parameters to apply, by key.
public final class ControlRequest {
   public final Map<Object, Object> parameters;

   public ControlRequest(Map<Object, Object> parameters) {
      this.parameters = parameters;
   }
}
