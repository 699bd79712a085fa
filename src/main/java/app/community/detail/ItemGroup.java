/*
 * Plain mutable holder grouping an item list with its index, loading, refreshing and selection
 * flags, arguments and extras.
 */
package app.community.detail;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

public final class ItemGroup {
    public int index;
    public HashMap extras;
    public boolean loading;
    public ArrayList items;
    public boolean selected;
    public Bundle arguments;
    public boolean refreshing;
}
