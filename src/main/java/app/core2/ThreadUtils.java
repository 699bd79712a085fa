/*
 * Static helpers that build scheduled thread pools and named thread factories, plus a shared
 * default thread factory and a fixed table of ten descending integers, both created once when the
 * class loads.
 */
package app.core2;

import app.errors.ErrorFactory;

import Logs.Logger2;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public abstract class ThreadUtils {

    public static final ThreadFactory DEFAULT_THREAD_FACTORY;
    public static final int[] backoffSteps;

    static {
        int[] steps = {19, 16, 13, 10, 0, -2, -4, -5, -6, -8};
        backoffSteps = steps;
        ThreadFactory defaultThreadFactory = Executors.defaultThreadFactory();
        defaultThreadFactory.getClass();
        DEFAULT_THREAD_FACTORY = defaultThreadFactory;
    }

    public static ScheduledExecutorService newScheduledPool(PriorityThreadFactory priority, int maxThreads) {
        // A non-positive count logs an error and returns null instead of throwing, so callers must
        // check the result; otherwise the pool keeps maxThreads core threads made by the given
        // factory.
        if (maxThreads <= 0) {
            Logger2.error(ErrorFactory.concat(maxThreads, "Threads (", ") must be > 0"));
            return null;
        }
        ScheduledExecutorService newScheduledThreadPool = Executors.newScheduledThreadPool(maxThreads, priority);
        newScheduledThreadPool.getClass();
        return newScheduledThreadPool;
    }

    public static NamedThreadFactory newNamedFactory(ThreadFactory base, String namePrefix) {
        base.getClass();
        // Each call creates a separate int holder, starting at 0, for the new factory.
        app.holder.IntResultHolder intResultHolder = app.ui2.ViewHelper.wrapInt(0);
        return new NamedThreadFactory(base, namePrefix, intResultHolder);
    }
}
