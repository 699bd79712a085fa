/*
 * Holds one static HashMap that every subclass of this abstract Closeable base shares.
 */
package app.collect;

import java.io.Closeable;
import java.util.HashMap;

public abstract class CloseableRegistry implements Closeable {
    public static final HashMap registry = new HashMap();
}
