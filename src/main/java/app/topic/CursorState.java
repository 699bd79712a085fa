/*
 * Mutable holder pairing a list with a position and a string cursor.
 */
package app.topic;

import java.util.ArrayList;

public final class CursorState {
    public ArrayList list;
    public int position;
    public String cursor;
}
