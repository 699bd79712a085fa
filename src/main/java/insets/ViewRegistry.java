package insets;

import java.util.WeakHashMap;

/**
 * Views tracked by the layout helpers, held weakly so a registered view can still be collected.
 */
public final class ViewRegistry {
    public static final WeakHashMap views = new WeakHashMap();

    private ViewRegistry() {
    }
}
