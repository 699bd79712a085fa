/*
 * Holds the mutable pieces used to assemble a camera capture session: surfaces, pending capture
 * requests, outputs and listeners, a CaptureConfig builder, an error listener, an output
 * configuration, a mode and an optional input configuration, all as public fields that subclasses
 * share.
 */
package app.camera.quirks;

import android.hardware.camera2.params.InputConfiguration;

import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.SessionConfig;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public abstract class CaptureSessionState {
    public SessionConfig.ErrorListener callbacks;
    public final ArrayList listeners;
    public final ArrayList outputs;
    public final ArrayList pendingRequests;
    public final CaptureConfig.Builder registry;
    public SessionConfig.OutputConfig settings;
    public final LinkedHashSet surfaces;
    public int mode = 0;
    public InputConfiguration inputConfiguration = null;

    public CaptureSessionState() {
        // A LinkedHashSet keeps surfaces in the order they were added and drops duplicates.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        this.surfaces = linkedHashSet;
        this.registry = new CaptureConfig.Builder();
        this.pendingRequests = new ArrayList<>();
        this.outputs = new ArrayList<>();
        this.listeners = new ArrayList<>();
    }
}
