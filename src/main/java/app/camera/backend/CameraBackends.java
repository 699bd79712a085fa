package app.camera.backend;

import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

/**
 * The camera backends by id, shut down together (CameraSuspendLambda body 2): each backend runs
 * its capture sessions in session.scope and its own work, its shutdown included, in job.scope.
 */
public final class CameraBackends {
    public final Map<Object, Backend> map;

    public CameraBackends(Map<Object, Backend> map) {
        this.map = map;
    }

    /** One backend: its two scopes and what closes its cameras. */
    public static final class Backend {
        public final ScopeHolder session;
        public final ScopeHolder job;
        public final Runnable closer;

        public Backend(ScopeHolder session, ScopeHolder job, Runnable closer) {
            this.session = session;
            this.job = job;
            this.closer = closer;
        }
    }

    /** A coroutine scope held for a backend. */
    public static final class ScopeHolder {
        public final CoroutineScope scope;

        public ScopeHolder(CoroutineScope scope) {
            this.scope = scope;
        }
    }
}
