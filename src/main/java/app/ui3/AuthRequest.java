package app.ui3;

/**
 * Builder of one detector log record, filled field by field before the record is made from it.
 * kind tells the records apart: 9 is a TimingSummary (value is the mean, then max, payload the
 * 75th percentile, p50, p25, min), 10 is the event that RequestArgs reads (accentColor, ZERO,
 * pageItems the stroke type, lazyValue, extras the ConfigHolder, emptyView the ResultHolder).
 * Every field starts null.
 */
public final class AuthRequest {
    public final byte kind;

    public Object value;
    public Object max;
    public Object payload;
    public Object p50;
    public Object p25;
    public Object min;

    public Object accentColor;
    public Object ZERO;
    public Object pageItems;
    public Object lazyValue;
    public Object extras;
    public Object emptyView;

    public AuthRequest(byte kind) {
        this.kind = kind;
    }
}
