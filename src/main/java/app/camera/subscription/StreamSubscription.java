package app.camera.subscription;

import kotlin.jvm.functions.Function2;

/**
 * A subscription to a stream, started by Subscriptions.start: block is the suspend block that runs
 * it, handed the start argument and the continuation.
 */
public final class StreamSubscription {
    public final Function2 block;

    public StreamSubscription(Function2 block) {
        this.block = block;
    }
}
