package app.session;

/**
 * Told to release what it holds; has one abstract method, so a lambda can implement it.
 */
public interface ReleaseCallback {
    void release();
}
