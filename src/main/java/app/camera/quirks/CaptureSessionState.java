package app.camera.quirks;

import android.hardware.camera2.params.InputConfiguration;

import app.media.data.StateRegistry;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Mutable session state. Collections start empty, mode starts at 0 and the input configuration is
 * null.
 */
public abstract class CaptureSessionState {
    public CameraCallbacks callbacks;
    public final ArrayList listeners;
    public final ArrayList outputs;
    public final ArrayList pendingRequests;
    public final StateRegistry registry;
    public CameraConfig settings;
    public final LinkedHashSet surfaces;
    public int mode = 0;
    public InputConfiguration inputConfiguration = null;

    public CaptureSessionState() {
        // LinkedHashSet keeps surfaces in insertion order.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        this.surfaces = linkedHashSet;
        this.registry = new StateRegistry();
        this.pendingRequests = new ArrayList<>();
        this.outputs = new ArrayList<>();
        this.listeners = new ArrayList<>();
    }
}
