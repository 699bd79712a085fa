package app.ui3;

/**
 * The detector a log sink is configured with, as AggregateFlushRunnable reads it: thick marks the
 * bundled (thick) detector, whose events are tagged StrokeType.TYPE_THICK; otherwise TYPE_THIN.
 */
public class BaseProbe {
    public boolean thick;
}
