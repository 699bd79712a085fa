package app.ui3;


/**
 * The mean and the percentiles (maximum, 75th, 50th, 25th, minimum) of one key's aggregated
 * timestamps, as AggregateFlushRunnable set them on the builder.
 */
public final class TimingSummary extends MetaInfo {
    public final Long mean;
    public final Long max;
    public final Long p75;
    public final Long p50;
    public final Long p25;
    public final Long min;

    /**
     * Each field is cast; a builder value of another type throws ClassCastException, while null
     * values pass through unchanged.
     */
    public TimingSummary(AuthRequest builder) {
        this.mean = (Long) builder.value;
        this.max = (Long) builder.max;
        this.p75 = (Long) builder.payload;
        this.p50 = (Long) builder.p50;
        this.p25 = (Long) builder.p25;
        this.min = (Long) builder.min;
    }
}
