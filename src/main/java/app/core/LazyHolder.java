package app.core;

/** Keeps the value it was made with for whoever asks for it later (a Dispatcher of kind 19 keeps its StartupCallback here). */
public final class LazyHolder {
    public final Object value;

    public LazyHolder(Object value) {
        this.value = value;
    }
}
