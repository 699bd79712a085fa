package app.emoji2;

import android.text.Editable;

/**
 * The part of a StickerEditText's text changed since spans were last rebuilt. onTextChanged
 * records the inserted range; afterTextChanged asks for it, widened to whole lines, because an
 * emoji or link tag never spans a line break.
 */
public final class EditRange {
    public int start = -1;
    public int end = -1;

    /** Records count characters inserted at start (before characters were replaced). */
    public final void onChange(int start, int before, int count) {
        int changeEnd = start + count;
        if (this.start < 0) {
            this.start = start;
            this.end = changeEnd;
        } else {
            this.start = Math.min(this.start, start);
            this.end = Math.max(this.end, changeEnd);
        }
    }

    /**
     * The recorded range widened to line bounds, as {start, end}, and forgets it. Returns null when
     * nothing changed since the last call.
     */
    public final int[] computeBoundary(Editable editable) {
        if (start < 0) {
            return null;
        }
        int length = editable.length();
        int from = Math.min(start, length);
        int to = Math.max(from, Math.min(end, length));
        start = -1;
        end = -1;
        return new int[]{expandStart(editable, from), expandEnd(editable, to)};
    }

    /** The start of the line holding index. */
    public static int expandStart(CharSequence text, int index) {
        int i = Math.min(index, text.length());
        while (i > 0) {
            char c = text.charAt(i - 1);
            if (c == '\n' || c == '\r') {
                break;
            }
            i--;
        }
        return i;
    }

    /** The end of the line holding index, before its line break. */
    public static int expandEnd(CharSequence text, int index) {
        int i = Math.max(0, index);
        int length = text.length();
        while (i < length) {
            char c = text.charAt(i);
            if (c == '\n' || c == '\r') {
                break;
            }
            i++;
        }
        return i;
    }
}
