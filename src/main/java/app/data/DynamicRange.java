package app.data;

/**
 * The dynamic range profile an output stream is configured with, as a camera2
 * DynamicRangeProfiles constant (1 is STANDARD).
 */
public final class DynamicRange {
    public static final DynamicRange STANDARD = new DynamicRange(1L);

    public final long profile;

    public DynamicRange(long profile) {
        this.profile = profile;
    }
}
