package app.ui3;

/**
 * The summary part of an aggregated event, as ResultHolder holds it (cast from its builder's
 * meta). AggregateFlushRunnable puts a TimingSummary there.
 */
public abstract class MetaInfo {
}
