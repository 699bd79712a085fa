package durations;

/**
 * The duration encoding's state. mode 0 is the plain encoding, with no extra checks.
 */
public final class DurationState {
    public static int mode = 0;

    private DurationState() {
    }
}
