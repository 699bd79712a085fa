/*
 * Holds a list of items as a value: equality and hash code follow the list's contents, so two
 * instances over equal lists compare equal and share a hash.
 */
package app.notifications;

import java.util.ArrayList;

public final class ReadyState implements Marker {
    public final ArrayList items;

    public ReadyState(ArrayList arrayList) {
        this.items = arrayList;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ReadyState) && this.items.equals(((ReadyState) obj).items);
        }
        return true;
    }

    public final int hashCode() {
        return this.items.hashCode();
    }

    public final String toString() {
        return "Ready(items=" + this.items + ")";
    }
}
