package a43518;

import java.util.WeakHashMap;

/**
 * Transition names given to views, weakly keyed by the view so a detached view can be collected.
 * The pager reads it before it names a view.
 */
public final class a3070_2 {
    public static final WeakHashMap a42688 = new WeakHashMap();

    private a3070_2() {
    }
}
