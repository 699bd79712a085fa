/*
 * With kind 0 it orders chat messages newest first by timeMillis. With any other kind it orders
 * IntRanges by span (last minus first), smallest first, so 2..5 (span 3) comes before 0..9 (span
 * 9).
 */
package app.chat2;

import kotlin.ranges.IntRange;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final byte kind;
    public SortComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (kind) {
            case 0 -> {
                ChatMessage leftMessage = (ChatMessage) left;
                ChatMessage rightMessage = (ChatMessage) right;
                return Long.compare(rightMessage.timeMillis, leftMessage.timeMillis);
            }
            default -> {
                IntRange leftRange = (IntRange) left;
                IntRange rightRange = (IntRange) right;
                return (leftRange.getLast() - leftRange.getFirst()) - (rightRange.getLast() - rightRange.getFirst());
            }
        }
    }
}
