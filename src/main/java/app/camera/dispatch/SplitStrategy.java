package app.camera.dispatch;

/**
 * Finds the separators a text is split at (SplitIterator walks the pieces between them):
 * separatorStart gives where the next separator starts at or after a position, -1 when there is
 * none; separatorEnd gives where a separator found at a position ends.
 */
public interface SplitStrategy {
    int separatorStart(CharSequence toSplit, int start);

    int separatorEnd(int separatorStart);
}
