package app.collect;

import java.util.concurrent.Callable;

import mlkit.internal.InstanceIdProvider;

/**
 * Background lookup of the ML SDK instance id. kind is kept as given; BarcodeDetectorImpl, the
 * only caller, passes 2.
 */
public final class CallbackTask implements Callable {
    public final byte kind;
    public final Object target;

    public CallbackTask(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // A target of another class throws ClassCastException.
        return ((InstanceIdProvider) this.target).getInstanceId();
    }
}
