/*
 * Immutable weekly chart point whose score text (one decimal, default locale) and MM/dd date label
 * are formatted once at construction, so drawing never reformats them.
 */
package app.callback;

import java.time.LocalDate;
import java.util.Locale;

public final class TrendPoint {
    public final LocalDate date; public final float score; public final int ratingCount;
    public final String scoreText; public final String dateLabel;
    public TrendPoint(LocalDate date, float score, int ratingCount) {
        this.date = date; this.score = score; this.ratingCount = ratingCount;
        scoreText = String.format(Locale.getDefault(), "%.1f", score);
        dateLabel = date.format(TrendChartView.DATE_FORMAT);
    }
}
