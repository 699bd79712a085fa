/*
 * Abstract base that hands null and NO_FLAGS, assigned 0 in the static block, to BaseComponent.
 */
package app.ui3;

import core.BaseComponent;

public abstract class AbstractMarker extends BaseComponent implements ServiceInterface {
    protected AbstractMarker() {
        super(null, NO_FLAGS);
    }

    static {
        NO_FLAGS = 0;
    }

    public static final int NO_FLAGS;
}
