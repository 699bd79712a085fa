package app.listeners;

/** Told when a piece of work starts and when it is done. */
public interface ResultListener {
    void onStart(Progress progress);

    void onDone(Progress progress);
}
