package capture;

/** Runs the wrapped work when its executor gets to it. */
public final class BindingStateTask implements Runnable {
    public final ActionRunnable2 work;

    public BindingStateTask(ActionRunnable2 work) {
        this.work = work;
    }

    @Override
    public void run() {
        work.run();
    }
}
