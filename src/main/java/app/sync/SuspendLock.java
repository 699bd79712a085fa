package app.sync;

import java.util.ArrayDeque;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * A lock that suspends its waiters instead of blocking them (kotlinx's Mutex, as SuspendWorker uses
 * it): LockSupport.acquire takes it or queues the waiter; release hands it to the first waiter, or
 * frees it when none waits.
 */
public final class SuspendLock {
    private boolean locked;
    private final ArrayDeque<Continuation<Object>> waiters = new ArrayDeque<>();

    /** Takes the lock when it is free and tells whether it did; otherwise queues waiter. */
    synchronized boolean lockOrWait(Continuation<Object> waiter) {
        if (!locked) {
            locked = true;
            return true;
        }
        waiters.add(waiter);
        return false;
    }

    public void release(Object owner) {
        Continuation<Object> next;
        synchronized (this) {
            if (!locked) {
                throw new IllegalStateException("This lock is not locked");
            }
            next = waiters.poll();
            if (next == null) {
                locked = false;
                return;
            }
        }
        // The lock stays taken and passes to the waiter.
        LockSupport.intercepted(next).resumeWith(Unit.INSTANCE);
    }
}
