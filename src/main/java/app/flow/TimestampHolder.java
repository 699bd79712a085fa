package app.flow;

/**
 * Holds the shared time that every list entry of this kind reports.
 */
public final class TimestampHolder {
    public static long breadcrumb;
}
