package app.startup;

// Kept lazily by a Dispatcher of kind 19 for the owner it was made with.
public final class StartupCallback {

    public final Object owner;

    public StartupCallback(Object owner) {
        this.owner = owner;
    }
}
