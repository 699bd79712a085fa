package app.core;

import app.probe.BaseProbe;

public final class Dispatchers extends BaseProbe {
    public static volatile Dispatchers instance;

    public static final SwitchExecutor executor = new SwitchExecutor((byte) 0);

    public final WorkerPool workers = new WorkerPool();

    /**
     * Double-checked locking: the volatile field lets the unlocked fast path return the instance
     * once another thread has published it.
     */
    public static Dispatchers getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (Dispatchers.class) {
            if (instance == null) {
                instance = new Dispatchers();
            }
            return instance;
        }
    }
}
