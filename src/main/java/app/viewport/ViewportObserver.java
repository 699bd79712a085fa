package app.viewport;

/** Hears the state of a viewport and is cleared and released with it. */
public interface ViewportObserver {

    void setState(int state);

    void clear();

    void release();
}
