package app.listeners;

/** A unit of work a listener is told about as it starts and ends; complete marks it done. */
public class Progress {
    public volatile boolean completed;

    public void complete() {
        completed = true;
    }
}
