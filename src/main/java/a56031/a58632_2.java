package a56031;

/** Kotlin's null-safe equality (Intrinsics.areEqual, obfuscated): a42688. */
public final class a58632_2 {
    private a58632_2() {
    }

    public static boolean a42688(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
