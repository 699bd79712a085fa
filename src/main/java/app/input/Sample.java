package app.input;

/**
 * A pointer position batched into a later event: its time (key) and the position (amount, x and
 * y as float bits, x in the high 32 bits).
 */
public final class Sample {
    public final long key;
    public final long amount;

    public Sample(long key, long amount) {
        this.key = key;
        this.amount = amount;
    }
}
