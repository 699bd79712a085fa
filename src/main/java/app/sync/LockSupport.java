package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The suspending side of SuspendLock. The continuations are typed Object so that Kotlin callers
 * hand them as plain arguments from inside suspendCoroutineUninterceptedOrReturn.
 */
public final class LockSupport {
    private LockSupport() {
    }

    /**
     * Takes lock for owner: Unit when it was free, COROUTINE_SUSPENDED when continuation waits in
     * line; it is resumed when the lock passes to it.
     */
    @SuppressWarnings("unchecked")
    public static Object acquire(Object owner, SuspendLock lock, Object continuation) {
        if (lock.lockOrWait((Continuation<Object>) continuation)) {
            return kotlin.Unit.INSTANCE;
        }
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    /** continuation as its dispatcher resumes it (Kotlin's intercepted()). */
    @SuppressWarnings("unchecked")
    public static Continuation<Object> intercepted(Object continuation) {
        return IntrinsicsKt.intercepted((Continuation<Object>) continuation);
    }
}
