package app.coroutines;

import kotlin.coroutines.CoroutineContext;

/** A scope whose context tells whether its work is still active. */
public interface TaskScope {
    CoroutineContext coroutineContext();
}
