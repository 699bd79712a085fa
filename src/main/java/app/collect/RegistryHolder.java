/*
 * Holds a single static HashMap cache, shared through this abstract class.
 */
package app.collect;

import java.util.HashMap;

public abstract class RegistryHolder {
    public static final HashMap cache = new HashMap();
}
