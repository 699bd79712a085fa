/*
 * Mutable pair of a position and an untyped item list.
 */
package app.discover;

import java.util.ArrayList;

public final class ShortcutGroup {
    public int position;
    public ArrayList items;
}
