package viewcompat;

import java.util.WeakHashMap;

/** State kept per view by the view helpers, held weakly so that views can still be collected. */
public final class ViewCompatState {
    public static final WeakHashMap viewMap = new WeakHashMap();

    private ViewCompatState() {
    }
}
