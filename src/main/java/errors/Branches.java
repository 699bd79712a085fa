package errors;

import kotlin.NoWhenBranchMatchedException;

/** Reached when a value matches none of the branches written for it. */
public final class Branches {
    private Branches() {}

    public static void noMatch() {
        throw new NoWhenBranchMatchedException();
    }
}
