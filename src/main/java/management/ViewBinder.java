package management;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import apps.AppManager;

/**
 * Holds the bindings of a {@link app.binding.BindingTask}, one entry per key, and the routes bound
 * under each key. Reads and writes of both maps happen under lock.
 */
public final class ViewBinder {
    public final Object lock = new Object();
    /** Key (emptyView.ViewBinderItem) to its entry. */
    public final HashMap bindings = new HashMap();
    /** Key to the routes still bound under it. */
    public final HashMap boundRoutes = new HashMap();

    /** Unbinds the manager's routes from each key; a key left without routes is dropped. */
    public void bind(AppManager manager, HashSet keys) {
        synchronized (lock) {
            for (Object key : keys) {
                ArrayList routes = (ArrayList) boundRoutes.get(key);
                if (routes != null) {
                    routes.removeAll(manager.routes);
                    if (routes.isEmpty()) {
                        boundRoutes.remove(key);
                    }
                }
            }
        }
    }

    /** Unbinds every route of the given keys. */
    public void unbind(HashSet keys) {
        synchronized (lock) {
            for (Object key : keys) {
                boundRoutes.remove(key);
            }
        }
    }

    /** Drops the entry from the bindings, whichever key holds it. */
    public void releaseEntry(Object entry) {
        synchronized (lock) {
            bindings.values().removeIf(value -> value == entry);
        }
    }
}
