package apps;

import java.util.ArrayList;

/**
 * The routes (use cases) handed on together to be unbound.
 */
public final class AppManager {
    public final ArrayList routes;

    public AppManager(ArrayList routes) {
        this.routes = routes;
    }
}
