package app.graphics;

import java.util.concurrent.Executor;

/**
 * The executor that runs each task at once on the calling thread.
 */
public final class BitmapUtils implements Executor {
    public static final BitmapUtils INSTANCE = new BitmapUtils();

    public static BitmapUtils getInstance() {
        return INSTANCE;
    }

    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
