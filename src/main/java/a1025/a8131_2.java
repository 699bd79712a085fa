package a1025;

/**
 * Kotlin's throws for a branch that cannot be taken (kotlin, obfuscated): a200 is a when over a
 * sealed value that matched none of its branches (NoWhenBranchMatchedException), a43628 a state
 * that must not be reached, with its message (IllegalStateException). Neither returns.
 */
public final class a8131_2 {
    private a8131_2() {
    }

    public static void a200() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    public static void a43628(String message) {
        throw new IllegalStateException(message);
    }
}
