package app.camera.binding;

public class CameraImage {
}
