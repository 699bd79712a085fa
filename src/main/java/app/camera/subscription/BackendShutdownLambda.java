package app.camera.subscription;

import app.camera.backend.CameraBackends;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The shutdown of one backend, run as an async block in the backend's job scope: it closes the
 * backend's cameras and completes with Unit. It never suspends, so the continuation is unused.
 */
public final class BackendShutdownLambda implements Function2 {
    public final CameraBackends.Backend backend;
    public final Object completion;

    public BackendShutdownLambda(CameraBackends.Backend backend, Object completion) {
        this.backend = backend;
        this.completion = completion;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        backend.closer.run();
        return Unit.INSTANCE;
    }
}
