package app.ui3;

/**
 * Text sizes in sp, packed as TextUnits packs them.
 */
public final class TextSizes {

    private TextSizes() {
    }

    public static long sp(int value) {
        return TextUnits.sp(value);
    }
}
