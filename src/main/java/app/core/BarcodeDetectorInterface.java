package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread factory of the worker pool. Each thread gets the next number after the name stem, so the
 * first is "arch_disk_io_0".
 */
public final class BarcodeDetectorInterface implements ThreadFactory {
    public final byte kind;

    public final AtomicInteger threadId = new AtomicInteger(0);

    public BarcodeDetectorInterface(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = new Thread(r);
        thread.setName("arch_disk_io_" + threadId.getAndIncrement());
        return thread;
    }
}
