/*
 * Mutable pair of camera-manager holders; both fields start null until a caller assigns them.
 */
package app.camera.session;

public final class CameraPair {
    public CameraManagerHolder primary;
    public CameraManagerHolder secondary;
}
