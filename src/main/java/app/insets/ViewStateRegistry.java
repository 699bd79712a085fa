package app.insets;

import java.util.WeakHashMap;

/** Per-view state kept while the view lives; entries go with their views. */
public final class ViewStateRegistry {
    public static final WeakHashMap views = new WeakHashMap();

    private ViewStateRegistry() {
    }
}
