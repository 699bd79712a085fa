package app.host;

import app.binder.Binder;

/** Hosts an app's detail view; it is told when a Binder made for it has been bound. */
public interface AppDetailHost {
    void onBound(Binder binder);
}
