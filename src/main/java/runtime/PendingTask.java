package runtime;

/** Work held back until its counter reaches zero; DispatchTask4 kind 21 runs it then. */
public final class PendingTask implements Runnable {
    public final Runnable work;

    public PendingTask(Runnable work) {
        this.work = work;
    }

    @Override
    public final void run() {
        work.run();
    }
}
