package app.core2;

import kotlin.coroutines.Continuation;

import semaphore.segment.BarcodeDetectorOptions;

/** Locking helpers that MutexLockFunction refers to by name. */
public final class CodecUtils {
    private CodecUtils() {
    }

    /** Locks mutex with no owner; suspends through continuation while it is held elsewhere. */
    public static Object lockWithoutOwner(BarcodeDetectorOptions mutex, Continuation continuation) {
        return mutex.lock(continuation);
    }
}
