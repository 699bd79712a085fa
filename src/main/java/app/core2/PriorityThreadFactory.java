/*
 * Thread factory that turns a numeric priority into a Java thread priority using
 * ThreadUtils.backoffSteps and wraps each task in a DispatchRunnable carrying the original value.
 * A NamedThreadFactory then creates and names the thread.
 */
package app.core2;

import app.login.DispatchRunnable;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {
    public final NamedThreadFactory delegate;
    public final int priority;

    public PriorityThreadFactory(int priority, NamedThreadFactory namedThreadFactory) {
        this.priority = priority;
        this.delegate = namedThreadFactory;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        int i;
        int i2 = this.priority;
        int i3 = 1;
        int i4 = 0;
        // Thread priority is one past the index of the first threshold reached, or 10 if none is
        while (true) {
            // Only the first 10 entries of backoffSteps are scanned; if the first entry reached is
            // at index 2, the priority becomes 3.
            if (i4 >= 10) {
                i = 10;
                break;
            } else if (i2 >= ThreadUtils.backoffSteps[i4]) {
                i = i3;
                break;
            } else {
                i4++;
                i3++;
            }
        }
        // The wrapper gets the raw priority value, not the mapped thread priority.
        Thread thread = this.delegate.newThread(new DispatchRunnable(i2, runnable));
        // Set after creation, so it overrides whatever priority the delegate gave; the value
        // always lies in Java's valid range of 1 to 10.
        thread.setPriority(i);
        return thread;
    }
}
