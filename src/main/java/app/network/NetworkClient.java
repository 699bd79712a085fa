package app.network;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The camera backends of the process (CameraSuspendLambda's body 2 names this class
 * CameraBackends). TaskRunnable's case 6 hands it to that body, which shuts down every backend in
 * map and waits until all of them have finished.
 */
public final class NetworkClient {
    /**
     * The active backends by id; an empty map leaves shutdown nothing to wait for.
     */
    public final Map<Object, Object> map = new LinkedHashMap<>();
}
