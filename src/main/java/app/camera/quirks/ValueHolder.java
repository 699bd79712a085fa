package app.camera.quirks;

import kotlin.coroutines.CoroutineContext;

/** Holds the coroutine context of a camera task; TaskRunner kind 13 cancels the job in it. */
public final class ValueHolder {
    public final CoroutineContext value;

    public ValueHolder(CoroutineContext value) {
        this.value = value;
    }
}
