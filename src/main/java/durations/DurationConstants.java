package durations;

/**
 * Constants of the duration encoding. zeroBits is the encoded zero duration (0 nanoseconds).
 */
public final class DurationConstants {
    public static final int zeroBits = 0;

    private DurationConstants() {
    }
}
