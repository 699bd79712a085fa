package app.async;

/** Told the outcome of a future: its value, or the cause it failed with. */
public interface ResultListener {
    void onSuccess(Object value);

    void onFailure(Throwable cause);
}
