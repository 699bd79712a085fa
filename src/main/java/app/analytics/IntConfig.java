package app.analytics;

/**
 * Integer settings table. The application reads it once at start and does not use the values.
 */
public final class IntConfig {
    public static int[] values;
}
