package app.camera.quirks;

import androidx.camera.core.impl.CameraCaptureCallback;

/**
 * A callback on the captures of a request (CameraX's CameraCaptureCallback); RuleCombiner combines
 * several into one.
 */
public abstract class QuirkRule extends CameraCaptureCallback {
}
