/*
 * Mutable holder for filter options, chosen filters in a map, a sort type, flags for change,
 * sorting and multi-select, and a saved Bundle.
 */
package app.discover;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

public final class FilterState {
   public final ArrayList options = new ArrayList<>();
   public boolean changed;
   public boolean sorted;
   public boolean multiSelect;
   public final HashMap filters = new HashMap<>();
   public int sortType;
   public Bundle state;
}
