package app.binder;

import app.host.AppDetailHost;

/** Binds one detail host; the owner is told through onBound when the binding runs. */
public final class Binder {
    public final AppDetailHost owner;

    public Binder(AppDetailHost owner) {
        this.owner = owner;
    }

    /** A new Binder for the host each time, as the listeners rebuild it before each action. */
    public static Binder create(AppDetailHost host) {
        return new Binder(host);
    }
}
