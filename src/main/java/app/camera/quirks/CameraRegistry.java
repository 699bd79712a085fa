package app.camera.quirks;

import androidx.camera.core.impl.CameraInternal;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The open cameras by id. Shutting down moves every open camera to releasingCameras, releases
 * each, and completes releaseFuture through releaseCompleter once the last release is done. All
 * fields are read and written while holding lock.
 */
public final class CameraRegistry {
    public final Object lock = new Object();
    public final Map<String, CameraInternal> cameras = new LinkedHashMap<>();
    public final Set<CameraInternal> releasingCameras = new HashSet<>();
    public ListenableFuture releaseFuture;
    public CallbackToFutureAdapter.Completer releaseCompleter;
}
