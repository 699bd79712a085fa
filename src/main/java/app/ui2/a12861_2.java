package app.ui2;

/** Result checks of a suspend lambda's step (Kotlin's ResultKt, obfuscated). */
public final class a12861_2 {
    private a12861_2() {
    }

    /** Rethrows the exception of a failed result; any other result passes (throwOnFailure). */
    public static void a22761(Object result) {
        ThrowableUtil.throwIfFailure(result);
    }
}
