package app.delay;

import app.binder.Binder;

/** An action run later against the binder made for a detail host. */
public interface DelayedAction {
    void run(Binder binder);
}
