package app.camera.control;

import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.ImageCapture;

import app.camera.metadata.DeviceMetadata;
import app.chat.image.ChatMediaAction;
import app.lens.EquipmentLens;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Holds a camera's 3A state (flash, capture mode, torch and the AE/AF overrides) and submits the
 * AE, AF and AWB modes it gives to the running session. Each update takes a new request id; the
 * submission (ChatMediaAction label 14) runs on scope and is dropped when a newer request came in.
 */
public final class FocusController {
    /** Guards the 3A fields, id and callbacks. */
    public final Object lock = new Object();
    public final CameraRecord record;
    private final CoroutineScope scope;
    /** The session parameters go to; null while the camera is not active. */
    public ControlSession session;
    /** The id of the latest update request. */
    public long id;
    public int flashMode = ImageCapture.FLASH_MODE_OFF;
    /** The request template the running streams ask for; TEMPLATE_PREVIEW until they say. */
    public int captureMode = CameraDevice.TEMPLATE_PREVIEW;
    public boolean torchOn;
    public Integer aeOverride;
    public Integer afOverride;
    /** Waiters for the next applied update, completed when it is applied or fails. */
    public final Set<CompletableDeferred> callbacks = new LinkedHashSet<>();

    public FocusController(CameraRecord record, CoroutineScope scope) {
        this.record = record;
        this.scope = scope;
    }

    /** Takes a new request id and submits the current state under it. */
    public void requestUpdate() {
        long requestId;
        synchronized (lock) {
            requestId = ++id;
        }
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ChatMediaAction((Continuation) null, this, new EquipmentLens(requestId), (byte) 14));
    }

    /**
     * The AE mode to ask for: the override when set, ON while the torch is on, else the flash
     * mode's (auto flash for FLASH_MODE_AUTO, always flash for FLASH_MODE_ON, ON otherwise).
     */
    public int computeAeMode(int flashMode, boolean torchOn, Integer aeOverride) {
        if (aeOverride != null) {
            return aeOverride;
        }
        if (torchOn) {
            return CaptureRequest.CONTROL_AE_MODE_ON;
        }
        switch (flashMode) {
            case ImageCapture.FLASH_MODE_AUTO:
                return CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH;
            case ImageCapture.FLASH_MODE_ON:
                return CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH;
            default:
                return CaptureRequest.CONTROL_AE_MODE_ON;
        }
    }

    /** Fails every waiting callback with error; they are no longer waiting afterwards. */
    public void onError(Exception error) {
        List<CompletableDeferred> waiting;
        synchronized (lock) {
            waiting = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (CompletableDeferred callback : waiting) {
            callback.completeExceptionally(error);
        }
    }

    /** The camera the controller drives. */
    public static final class CameraRecord {
        public final DeviceMetadata metadata;

        public CameraRecord(DeviceMetadata metadata) {
            this.metadata = metadata;
        }
    }
}
