package app.checks;

/**
 * State checks for the player code: a failed check throws instead of letting it go on with
 * mismatched data.
 */
public final class Assertions {

    private Assertions() {
    }

    /** Throws IllegalStateException when expression is false. */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
