package app.network;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import app.graph.CameraKeys;
import app.profile.NetworkProfile;

import camera.CameraIds;
import camera.CameraMetadata;
import camera.DoNotDisturbException;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The cameras the camera service offers: their ids, and each camera's metadata, read once and then
 * kept.
 */
public final class CameraGraph {
    public final CameraManager cameraManager;
    public final ConcurrentHashMap<String, CameraMetadata> metadata = new ConcurrentHashMap<>();
    private NetworkProfile.Backend backend;

    public CameraGraph(Context context) {
        this.cameraManager = (CameraManager) context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
    }

    /** The graph's backend, made on first use and then kept. */
    public final synchronized NetworkProfile.Backend profile() {
        if (backend == null) {
            backend = new NetworkProfile.Backend(this);
        }
        return backend;
    }

    /** The camera ids in the service's order, or null when the service cannot list them. */
    public static ArrayList listCameras(CameraGraph graph) {
        String[] ids;
        try {
            ids = graph.cameraManager.getCameraIdList();
        } catch (CameraAccessException | RuntimeException e) {
            return null;
        }
        ArrayList cameras = new ArrayList<>(ids.length);
        for (String id : ids) {
            cameras.add(new CameraKeys(id));
        }
        return cameras;
    }

    /**
     * The metadata of cameraId. A refusal that some devices give while Do Not Disturb is on throws
     * DoNotDisturbException; any other failure throws IllegalStateException.
     */
    public static CameraMetadata metadataFor(CameraGraph graph, String cameraId) {
        CameraIds.check(cameraId);
        CameraMetadata cached = graph.metadata.get(cameraId);
        if (cached != null) {
            return cached;
        }
        CameraCharacteristics characteristics;
        try {
            characteristics = graph.cameraManager.getCameraCharacteristics(cameraId);
        } catch (AssertionError e) {
            throw new DoNotDisturbException("Failed to read metadata for camera " + cameraId, e);
        } catch (CameraAccessException | RuntimeException e) {
            throw new IllegalStateException("Failed to load metadata for camera " + cameraId, e);
        }
        CameraMetadata loaded = new CameraMetadata(cameraId, characteristics);
        CameraMetadata previous = graph.metadata.putIfAbsent(cameraId, loaded);
        return previous != null ? previous : loaded;
    }
}
