package app.editor;

import android.text.Editable;

/**
 * The rich text editor's own state object; the editor holds one for its lifetime. It keeps the
 * range of the last edit between onTextChanged and afterTextChanged.
 */
public final class EditorState {
    /** Where the last recorded edit starts, or -1 when none is recorded. */
    public int changedStart = -1;
    /** How many characters the last recorded edit put in. */
    public int changedCount;

    public void onRangeChanged(int start, int before, int count) {
        changedStart = start;
        changedCount = count;
    }

    /**
     * The recorded edit widened to the whole lines it touches, as {start, end}, since the
     * markdown patterns match whole lines; null when no edit is recorded. Reading it clears it.
     */
    public int[] findChangedRange(Editable text) {
        int start = changedStart;
        changedStart = -1;
        if (start < 0 || text == null) {
            return null;
        }
        int length = text.length();
        start = Math.min(start, length);
        int end = Math.min(start + changedCount, length);
        while (start > 0 && text.charAt(start - 1) != '\n') {
            start--;
        }
        while (end < length && text.charAt(end) != '\n') {
            end++;
        }
        return new int[] {start, end};
    }
}
