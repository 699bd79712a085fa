package app.selection;

/**
 * Told once per observer when an event set finishes an iteration (or is released) and that
 * observer still has an event pending: what is the observer's object, value its collected flags.
 */
public interface ObserverRegistry {
    void notifyObserver(Object what, Object value);
}
