package app.camera.quirks;

import java.util.ArrayList;

/**
 * The entries observing one owner through one callback. lock guards all three: when the last entry
 * leaves, the callback's target is cleared and callback and owner are dropped.
 */
public final class ObserverGroup {
    public final Object lock = new Object();
    public final ArrayList entries = new ArrayList();
    public Callback callback;
    public Object owner;

    /** The callback the group listens through; its target is what it reports to. */
    public interface Callback {
        void setTarget(Object target);
    }
}
