package app.callbacks2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The camera list a client keeps while it is active: the entries known so far, the request still
 * pending and whether the source is connected. lock guards pending, connected and entries; a
 * shut-down client clears all three.
 */
public final class RootHolder {
    public final Object lock = new Object();
    public final Map<Object, Object> entries = new LinkedHashMap<>();
    public volatile boolean active = true;
    public Object pending;
    public boolean connected;
}
