package app.color;

import java.util.ArrayList;

/** Listeners told together of each update; lock guards the list and each pass over it. */
public final class ListenerGroup {
    public final Object lock = new Object();
    public final ArrayList<GroupListener> listeners = new ArrayList<>();

    public void add(GroupListener listener) {
        synchronized (lock) {
            listeners.add(listener);
        }
    }

    public void remove(GroupListener listener) {
        synchronized (lock) {
            listeners.remove(listener);
        }
    }
}
