/*
 * Draws weekly scores on a 0–10 scale as a line with a shaded area, dots, score labels and MM/dd
 * date labels. setTrend parses the points array of a JSON object into sorted TrendPoint entries,
 * sets the spoken description and requests a new layout. onMeasure derives weekStep, the pixel
 * distance of one week, and widens the view when the history spans more than five weeks. onDraw
 * places each point by its distance in weeks from the latest one, so it relies on weekStep from a
 * prior measure pass.
 */
package app.callback;

import app.callbacks2.Interpolation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.view.View;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TrendChartView extends View {
    public static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("MM/dd");

    public final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint headerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint trendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path linePath = new Path();
    public final Path areaPath = new Path();
    /**
     * Valid points in ascending date order, refilled on each setTrend call.
     */
    public final ArrayList<TrendPoint> points = new ArrayList<>();
    public final float density;
    /**
     * Pixels per week, written in onMeasure and read by onDraw.
     */
    public float weekStep;

    public TrendChartView(Context context, boolean dark) {
        super(context);
        density = getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        int mutedText = dark ? Color.argb(145, 255, 255, 255) : Color.argb(135, 29, 33, 41);
        int gridColor = dark ? Color.argb(35, 255, 255, 255) : Color.argb(24, 0, 0, 0);
        int accent = Color.rgb(255, 179, 0);

        gridPaint.setColor(gridColor);
        gridPaint.setStrokeWidth(density);
        labelPaint.setColor(mutedText);
        // Text sizes follow the user's font scale through scaledDensity, while strokes and offsets
        // use plain density.
        labelPaint.setTextSize(8f * getResources().getDisplayMetrics().scaledDensity);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        headerPaint.setColor(mutedText);
        headerPaint.setTextSize(11f * getResources().getDisplayMetrics().scaledDensity);
        headerPaint.setTextAlign(Paint.Align.CENTER);
        headerPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        trendPaint.setColor(accent);
        trendPaint.setStyle(Paint.Style.STROKE);
        trendPaint.setStrokeWidth(2f * density);
        trendPaint.setStrokeCap(Paint.Cap.ROUND);
        trendPaint.setStrokeJoin(Paint.Join.ROUND);
        areaPaint.setColor(Color.argb(dark ? 28 : 22, 255, 179, 0));
        areaPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(accent);
        dotPaint.setStyle(Paint.Style.FILL);
    }

    public void setTrend(JSONObject trend) {
        points.clear();
        JSONArray pointsJson = trend == null ? null : trend.optJSONArray("points");
        if (pointsJson != null) {
            for (int i = 0; i < pointsJson.length(); i++) {
                JSONObject item = pointsJson.optJSONObject(i);
                // Drops entries that are not objects or have rating_count of zero or less. Also
                // drops missing or non-finite score_10 values and week_start text that
                // LocalDate.parse rejects as an ISO yyyy-MM-dd date. Kept scores are clamped to
                // 0.1–10, so 12 is stored as 10 and 0 as 0.1.
                if (item == null || item.optInt("rating_count", 0) <= 0) {
                    continue;
                }
                try {
                    LocalDate week = LocalDate.parse(item.optString("week_start", ""));
                    float score = (float) item.optDouble("score_10", Double.NaN);
                    if (!Float.isFinite(score)) {
                        continue;
                    }
                    points.add(new TrendPoint(
                            week,
                            Math.max(0.1f, Math.min(10f, score)),
                            item.optInt("rating_count", 0)
                    ));
                } catch (RuntimeException ignored) {
                    // Skip entries whose week_start cannot be parsed.
                }
            }
        }
        // After sorting, points.get(0) is the oldest week, which onMeasure uses as the start of
        // the span.
        points.sort(Comparator.comparing((TrendPoint point) -> point.date));
        setVisibility(View.VISIBLE);
        if (points.isEmpty()) {
            setContentDescription("暂无评分历史趋势");
        } else {
            TrendPoint latest = (TrendPoint) Interpolation.getFromEnd(1, points);
            // Spoken text gives the number of weeks, the latest score with one decimal, and its
            // rating count.
            setContentDescription(String.format(Locale.getDefault(), "评分历史趋势，共%d周，最新%.1f分，%d人评分",
                    points.size(), latest.score, latest.ratingCount));
        }
        // A new layout is needed, not just a redraw, because the measured width depends on how
        // many weeks the points cover.
        requestLayout();
        invalidate();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferredWidth = Math.round(220f * density);
        // The view is never narrower than 220dp.
        int measuredWidth = Math.max(preferredWidth, MeasureSpec.getSize(widthMeasureSpec));
        float horizontalPadding = 28f * density;
        long spanWeeks = points.size() < 2
                ? 0L
                : Math.max(0L, ChronoUnit.WEEKS.between(points.get(0).date,
                ((TrendPoint) Interpolation.getFromEnd(1, points)).date));
        // Five weeks fit into the visible width; longer histories widen the view.
        weekStep = (measuredWidth - horizontalPadding) / 5f;
        // At density 1 with 360px offered: weekStep = (360 − 28) / 5 = 66.4, and a ten-week span
        // needs 10 × 66.4 + 28 = 692px. weekStep comes from the offered width rather than the
        // widened one, so the spacing stays fixed as the history grows.
        measuredWidth = Math.max(measuredWidth, Math.round(spanWeeks * weekStep + horizontalPadding));
        int measuredHeight = Math.round(126f * density);
        // resolveSize keeps the extra width only where the parent allows it: an EXACTLY spec
        // returns the spec size and AT_MOST caps it, so widening shows under an unspecified width,
        // as in a horizontal scroller.
        setMeasuredDimension(resolveSize(measuredWidth, widthMeasureSpec), resolveSize(measuredHeight, heightMeasureSpec));
    }

    public float getWeekStep() {
        return weekStep;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float left = 14f * density;
        float top = 18f * density;
        // The 14dp side insets match onMeasure's 28dp horizontal padding. The floors keep at least
        // a 12dp by 16dp plot area in a tiny view.
        float right = Math.max(left + 12f * density, width - left);
        float bottom = Math.max(top + 16f * density, height - 22f * density);

        // Grid lines mark scores 0, 5 and 10.
        canvas.drawLine(left, scoreToY(0f, top, bottom), right, scoreToY(0f, top, bottom), gridPaint);
        canvas.drawLine(left, scoreToY(5f, top, bottom), right, scoreToY(5f, top, bottom), gridPaint);
        canvas.drawLine(left, scoreToY(10f, top, bottom), right, scoreToY(10f, top, bottom), gridPaint);
        if (points.isEmpty()) {
            canvas.drawText("话题暂未趋势数据", width / 2f, top + (bottom - top) / 2f + 4f * density, headerPaint);
            return;
        }
        // The latest week is pinned to the right edge.
        long endDay = ((TrendPoint) Interpolation.getFromEnd(1, points)).date.toEpochDay();
        linePath.reset();
        areaPath.reset();
        float firstX = 0f;
        float lastX = 0f;
        for (int i = 0; i < points.size(); i++) {
            TrendPoint point = points.get(i);
            // Each point sits weekStep times its distance in weeks to the left of right; for
            // example, a point 14 days before the latest lands 2 × weekStep to the left.
            float x = right - (endDay - point.date.toEpochDay()) / 7f * weekStep;
            float y = scoreToY(point.score, top, bottom);
            if (i == 0) {
                firstX = x;
                linePath.moveTo(x, y);
                // The area outline starts on the baseline under the first point, rises to it,
                // follows the line, then drops to the baseline under the last point and closes
                // back.
                areaPath.moveTo(x, bottom);
                areaPath.lineTo(x, y);
            } else {
                linePath.lineTo(x, y);
                areaPath.lineTo(x, y);
            }
            lastX = x;
        }
        areaPath.lineTo(lastX, bottom);
        areaPath.lineTo(firstX, bottom);
        areaPath.close();
        // The fill is drawn before the stroke so the line stays on top.
        canvas.drawPath(areaPath, areaPaint);
        canvas.drawPath(linePath, trendPaint);

        for (TrendPoint point : points) {
            float x = right - (endDay - point.date.toEpochDay()) / 7f * weekStep;
            float y = scoreToY(point.score, top, bottom);
            canvas.drawCircle(x, y, 2.8f * density, dotPaint);
            // The score label sits 7dp above its dot, but its baseline never goes above 9dp, which
            // keeps labels for high scores inside the top edge. Date labels share a baseline 4dp
            // above the bottom.
            canvas.drawText(point.scoreText, x, Math.max(9f * density, y - 7f * density), labelPaint);
            canvas.drawText(point.dateLabel, x, height - 4f * density, labelPaint);
        }
    }

    // Maps a 0-10 score onto the vertical range, 10 at the top.
    public static float scoreToY(float score, float top, float bottom) {
        // With top 18 and bottom 104, a score of 5 gives 104 − 86 × 0.5 = 61; scores out of range
        // are clamped first, so 12 maps to 18.
        return bottom - (bottom - top) * (Math.max(0f, Math.min(10f, score)) / 10f);
    }
}
