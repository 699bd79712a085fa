package a18161;

/** Kotlin's Unit (obfuscated): a42688 is its one value. */
public final class a45711_2 {
    public static final kotlin.Unit a42688 = kotlin.Unit.INSTANCE;

    private a45711_2() {
    }
}
