/*
 * Mutable holder for comment-list state: an item list, a selection count, two maps, an active flag
 * and a saved Bundle.
 */
package app.community.detail;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

public final class CommentState {
    public ArrayList itemList;
    public int selectedCount;
    public HashMap cache;
    public HashMap indexMap;
    public boolean isActive;
    public Bundle savedState;
}
