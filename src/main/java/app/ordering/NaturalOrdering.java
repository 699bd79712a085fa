package app.ordering;

import java.util.Comparator;
import java.util.Objects;

/**
 * Compares {@link Comparable} values by their natural order, or by the reverse of it.
 */
public final class NaturalOrdering implements Comparator {
    /** Returns the ordering that compares in the opposite direction. */
    @Override
    public final Comparator reversed() {
        // Order 0 maps to REVERSE and every other byte to NATURAL, so reversing always returns one
        // of the two shared instances and never allocates.
        switch (order) {
            case 0:
                return REVERSE;
            default:
                return NATURAL;
        }
    }

    /** {@inheritDoc}
     *
     * <p>The implementation uses {@link Comparable#compareTo}.
     */
    @SuppressWarnings("unchecked")
    @Override public final int compare(Object left, Object right) {
        // Order 0 compares left to right; any other value swaps the operands. A null on either
        // side throws NullPointerException before the cast.
        switch (order) {
            case 0:
                Objects.requireNonNull(left);
                Objects.requireNonNull(right);
                return (((Comparable) left).compareTo((Comparable) right));
            default:
                Objects.requireNonNull(left);
                Objects.requireNonNull(right);
                return (((Comparable) right).compareTo((Comparable) left));
        }
    }

    public static final NaturalOrdering NATURAL = new NaturalOrdering((byte) 0);
    public static final NaturalOrdering REVERSE = new NaturalOrdering((byte) 1);
    public final byte order;
    public NaturalOrdering(byte order) {
        this.order = order;
    }
}
