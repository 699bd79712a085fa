package app.appversions;

import app.tasks.MainTask;

import android.content.ContextWrapper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AppInitializer {
    public static boolean enabled;
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final AtomicBoolean started = new AtomicBoolean();

    public static void start(ContextWrapper context) {
        // Runs only once per process
        if (started.compareAndSet(false, true)) {
            // Passes the application context rather than the caller's.
            executor.execute(new MainTask(context.getApplicationContext(), (byte) 5));
        }
    }
}
