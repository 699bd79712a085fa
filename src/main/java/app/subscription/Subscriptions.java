package app.subscription;

import app.camera.subscription.StreamSubscription;

import kotlin.coroutines.Continuation;

/** Starting stream subscriptions from suspend code. */
public final class Subscriptions {
    private Subscriptions() {
    }

    /** Runs subscription's block with argument; suspends through continuation until it finishes. */
    public static Object start(StreamSubscription subscription, Object argument, Continuation continuation) {
        return subscription.block.invoke(argument, continuation);
    }
}
