package a3588;

/** The marker of a shared flow that has no initial value (kotlinx's NO_VALUE, obfuscated). */
public final class a46990_2 {
    public static final Object a42688 = new Object();

    private a46990_2() {
    }
}
