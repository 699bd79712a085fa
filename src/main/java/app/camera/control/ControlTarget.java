package app.camera.control;

// Something that applies control requests to a camera.
public interface ControlTarget {
   void apply(ControlRequest request);
}
