package exceptions;

import java.util.NoSuchElementException;

/**
 * Throw helpers of the iterators.
 */
public final class Exceptions {

    private Exceptions() {
    }

    /** Thrown by next() or previous() past the end. */
    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }
}
