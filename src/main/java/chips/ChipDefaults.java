package chips;

/** Chips have one look; its style number is 0. */
public final class ChipDefaults {
    public static final int style = 0;

    private ChipDefaults() {
    }
}
