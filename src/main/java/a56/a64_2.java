package a56;

/** Holds the shared defaults of anchored dragging (obfuscated): a42688. */
public final class a64_2 {
    public static final a37441_2 a42688 = new a37441_2();

    private a64_2() {
    }
}
