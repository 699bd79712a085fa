/*
 * Dispatches CameraX capture callbacks through one fixed list copied at construction, so a single
 * rule can stand for many callbacks on a request; each event method forwards its arguments
 * unchanged and returns only after every callback has run.
 */
package app.camera.quirks;

import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.camera.core.impl.CameraCaptureResult;

import java.util.ArrayList;
import java.util.List;

/** Hands every capture event to each of its callbacks, in the order they were given. */
public final class CompositeQuirkRule extends QuirkRule {
    public final List<CameraCaptureCallback> callbacks;

    public CompositeQuirkRule(List callbacks) {
        // The copy keeps later changes to the caller's list from changing who hears events; a null
        // list throws NullPointerException here, an empty list makes every event do nothing, and a
        // non-callback element fails with ClassCastException only when an event reaches it.
        this.callbacks = new ArrayList<>(callbacks);
    }

    @Override
    public void onCaptureStarted(int captureConfigId) {
        // A callback that throws ends the loop, so the callbacks after it miss this event.
        for (CameraCaptureCallback callback : callbacks) {
            callback.onCaptureStarted(captureConfigId);
        }
    }

    @Override
    public void onCaptureCompleted(int captureConfigId, CameraCaptureResult result) {
        for (CameraCaptureCallback callback : callbacks) {
            callback.onCaptureCompleted(captureConfigId, result);
        }
    }

    @Override
    public void onCaptureFailed(int captureConfigId, CameraCaptureFailure failure) {
        for (CameraCaptureCallback callback : callbacks) {
            callback.onCaptureFailed(captureConfigId, failure);
        }
    }

    @Override
    public void onCaptureCancelled(int captureConfigId) {
        for (CameraCaptureCallback callback : callbacks) {
            callback.onCaptureCancelled(captureConfigId);
        }
    }

    @Override
    public void onCaptureProcessProgressed(int captureConfigId, int progress) {
        for (CameraCaptureCallback callback : callbacks) {
            callback.onCaptureProcessProgressed(captureConfigId, progress);
        }
    }
}
