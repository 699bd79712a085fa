package a35404;

/**
 * A position handed to an item observer (obfuscated Compose value class): a90 is the packed
 * position, as ScreenContentFunction kind 2 takes it from the positioned item.
 */
public final class a22761_2 {
    public final long a90;

    public a22761_2(long a90) {
        this.a90 = a90;
    }
}
