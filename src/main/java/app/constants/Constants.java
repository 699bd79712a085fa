package app.constants;

/**
 * Shared constants. tag is the log tag that PollValueMap reads while it boxes primitive arrays.
 */
public final class Constants {
    public static final String tag = "PollValueMap";

    private Constants() {
    }
}
