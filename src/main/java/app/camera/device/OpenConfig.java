package app.camera.device;

/** The settings a camera is opened with. */
public class OpenConfig {
}
