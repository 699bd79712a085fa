package app.ui3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The continuation wrapped by its context's dispatcher, so resuming it runs on that dispatcher.
 */
public final class ContinuationUtils {

    private ContinuationUtils() {
    }

    public static <T> Continuation<T> intercepted(Continuation<T> continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }

    /** Same as intercepted. */
    public static <T> Continuation<T> intercept(Continuation<T> continuation) {
        return intercepted(continuation);
    }
}
