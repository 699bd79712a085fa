package app.camera.control;

import java.util.Map;

import kotlinx.coroutines.Deferred;

/** The running camera session that 3A parameters are submitted to. */
public interface ControlSession {

    /**
     * Submits the capture request parameters in values (a CaptureRequest.Key to its value). The
     * returned Deferred completes when the camera has applied them, or fails with the reason.
     */
    Deferred submitParameters(Map values, SubmitMode mode, RequestOptions options);
}
