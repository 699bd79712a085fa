package app.upload;

/**
 * Holds the request helper that a screen reads lazily as value (the history screen's api).
 */
public final class ApiProvider {
    public final Object value;

    public ApiProvider(Object value) {
        this.value = value;
    }
}
