package app.ui3;

/**
 * Values composed text reads: sizes in sp, packed as TextUnits packs them.
 */
public final class CompositionHelper {

    private CompositionHelper() {
    }

    public static long sp(int value) {
        return TextUnits.sp(value);
    }
}
