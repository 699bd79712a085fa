/*
 * Mutable state for one list, grouping its items, position, flags and a Bundle, with no behaviour
 * of its own.
 */
package app.discover;

import android.os.Bundle;

import java.util.ArrayList;

public final class ListState2 {
    public boolean enabled = false;
    public boolean active;
    public Bundle extras;
    public final ArrayList items = new ArrayList();
    public int index = 0;
    public boolean loaded;
}
