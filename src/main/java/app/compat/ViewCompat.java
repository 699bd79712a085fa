package app.compat;

import java.util.WeakHashMap;

/**
 * The per-view map that view helpers read when they first touch a view; reading it loads this
 * class before the helper runs.
 */
public final class ViewCompat {
    public static final WeakHashMap tags = new WeakHashMap();

    private ViewCompat() {
    }
}
