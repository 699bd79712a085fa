package app.community;

public final class LayoutMetrics {
    public long firstAverage;
    public int count;
    public long secondAverage;
    public long thirdAverage;
    public long fourthAverage;

    /**
     * Blends a new sample into a running average, weighting the previous average by
     * three quarters. A previous average of zero yields the sample itself.
     */
    public static long average(long sample, long previousAverage) {
        if (previousAverage == 0L) {
            return sample;
        }
        // Dividing before multiplying avoids overflow for large averages but truncates. For
        // example, average(8, 10) = 8/4 + 10/4*3 = 2 + 6 = 8. An average that reaches zero counts
        // as empty, and the next sample replaces it.
        long weighted = previousAverage / 4L * 3L;
        return sample / 4L + weighted;
    }
}
