package app.builder;

/**
 * What a detector's log record is made from: config is the detector whose record it is
 * (AggregateFlushRunnable reads its thick flag there), accentColor the value a ValueWrapper wraps.
 * Both start null.
 */
public final class Builder {
    public Object config;
    public Object accentColor;
}
