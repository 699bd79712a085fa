package handlers;

/** Receives camera availability events. */
public interface CameraEventHandler {
    void invoke(cameras.CameraEvent event);
}
