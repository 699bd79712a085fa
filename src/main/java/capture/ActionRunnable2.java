package capture;

/** A unit of work that a capture step hands on to be run later. */
public interface ActionRunnable2 {
    void run();
}
