package app.handlers;

import app.camera.control.FocusController;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CompletableDeferred;

/**
 * A completion handler chosen by kind. Kind 22 is attached to a FocusController submission: when it
 * ends, the callbacks that were waiting for it complete (or fail with its cause) and leave the
 * controller's waiting set.
 */
public final class CompletionDispatcher implements Function1<Throwable, Unit> {
    public final List callbacks;
    public final Object target;
    public final byte kind;

    public CompletionDispatcher(List callbacks, Object target, byte kind) {
        this.callbacks = callbacks;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Throwable cause) {
        FocusController controller = (FocusController) this.target;
        synchronized (controller.lock) {
            controller.callbacks.removeAll(callbacks);
        }
        for (Object item : callbacks) {
            CompletableDeferred callback = (CompletableDeferred) item;
            if (cause == null) {
                callback.complete(Unit.INSTANCE);
            } else {
                callback.completeExceptionally(cause);
            }
        }
        return Unit.INSTANCE;
    }
}
