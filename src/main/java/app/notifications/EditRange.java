package app.notifications;

import android.text.Editable;

/**
 * The span of text that the last edit put in: onTextChanged records it and afterTextChanged takes
 * it once, clipped to the text as it now stands.
 */
public final class EditRange {
    public int start = -1;
    public int end = -1;

    public final void recordChange(int start, int before, int count) {
        this.start = start;
        this.end = start + count;
    }

    /** The recorded [start, end], or null when no change was recorded since the last take. */
    public final int[] takeChange(Editable editable) {
        int start = this.start;
        int end = this.end;
        this.start = -1;
        this.end = -1;
        if (start < 0 || editable == null) {
            return null;
        }
        int length = editable.length();
        return new int[] {Math.min(start, length), Math.min(end, length)};
    }
}
