package app.chat.callback;

import android.content.res.ColorStateList;

/**
 * A tint and the state set it is resolved for; AnimatorCallback reads both.
 */
public final class TintHolder {
    public ColorStateList tintList;
    public int[] stateSet;
}
