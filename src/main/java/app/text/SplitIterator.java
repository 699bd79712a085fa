package app.text;

import app.camera.dispatch.SplitStrategy;
import app.util.Splitter;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the pieces of one text between the separators its strategy finds. The strategy answers
 * where the next separator starts at or after a position (-1 when there is none) and where a
 * separator found at a position ends. Pieces are neither trimmed nor dropped when empty, so
 * "a,,b" gives "a", "" and "b", and an empty text gives one empty piece.
 */
public final class SplitIterator implements Iterator<String> {
    public final SplitStrategy strategy;
    // The splitter the pieces are handed back to.
    public final Splitter splitter;
    public final CharSequence toSplit;
    // Where the search for the next separator resumes; -1 once the last piece was found.
    private int offset;
    private String next;

    public SplitIterator(SplitStrategy strategy, Splitter splitter, CharSequence toSplit) {
        this.strategy = strategy;
        this.splitter = splitter;
        this.toSplit = toSplit;
    }

    @Override
    public boolean hasNext() {
        if (next == null) {
            next = findNext();
        }
        return next != null;
    }

    @Override
    public String next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        String piece = next;
        next = null;
        return piece;
    }

    private String findNext() {
        int pieceStart = offset;
        while (offset != -1) {
            int end;
            int separator = strategy.separatorStart(toSplit, offset);
            if (separator == -1) {
                end = toSplit.length();
                offset = -1;
            } else {
                end = separator;
                offset = strategy.separatorEnd(separator);
            }
            // An empty separator right where the piece starts would give an endless run of empty
            // pieces: the search moves one character on instead.
            if (offset == pieceStart) {
                offset++;
                if (offset > toSplit.length()) {
                    offset = -1;
                }
                continue;
            }
            return toSplit.subSequence(pieceStart, end).toString();
        }
        return null;
    }
}
