/*
 * Custom view with two unrelated drawing modes, fixed by which constructor is used. Mode 0 draws a
 * bar chart of up to seven JSON rows: it scales each row's "count" against the largest, labels
 * each bar with its value and date, and publishes the rows as an accessibility description. Mode 1
 * strokes the view's rounded outline with a shadowed paint, clipped to that outline. The fields
 * data, drawHelper and density hold different types and meanings in each mode, so onDraw casts
 * them according to mode.
 */
package app.appversions;

import android.view.View;

public final class BarChartView extends View {
    /** 0: daily bar chart, 1: rounded frame with a shadow. */
    public final byte mode;
    /**
     * Mode 0: ArrayList of JSONObject rows. Mode 1: a RectF reused on every draw for the bounds.
     */
    public final Object data;
    public final android.graphics.Paint paint;
    /**
     * Mode 0: ThemeStyler supplying the colours. Mode 1: a Path rebuilt on every draw.
     */
    public final Object drawHelper;
    /**
     * Mode 0: scaledDensity, so label sizes follow the user's font scale. Mode 1: the corner
     * radius in pixels.
     */
    public final float density;

    public BarChartView(final app.base.BaseActivity activity, final org.json.JSONArray days) {
        super(activity);
        this.mode = 0;
        this.drawHelper = new app.ui.ThemeStyler(activity);
        final java.util.ArrayList rows = new java.util.ArrayList();
        // Takes at most the first seven entries; non-object entries are skipped, so fewer bars
        // than entries can result.
        for (final int index : app.ui2.MathUtils.until(0, Math.min(7, days.length()))) {
            final org.json.JSONObject row = days.optJSONObject(index);
            if (row != null) rows.add(row);
        }
        this.data = rows;
        // Flag 1 is ANTI_ALIAS_FLAG.
        this.paint = new android.graphics.Paint(1);
        this.density = getResources().getDisplayMetrics().scaledDensity;
        // The accessibility text joins each row's label from RowLabelFunction with a full-width
        // comma.
        setContentDescription(app.collections.ListUtils.joinToString(rows, "\uff0c", null, null,
                new app.appversions.RowLabelFunction((byte) 0), 30));
        setImportantForAccessibility(android.view.View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    public BarChartView(final android.content.Context context, final int shadowColor, final float cornerRadius) {
        super(context);
        this.mode = 1;
        this.paint = new android.graphics.Paint(1);
        this.drawHelper = new android.graphics.Path();
        this.data = new android.graphics.RectF();
        this.density = cornerRadius;
        this.paint.setStyle(android.graphics.Paint.Style.STROKE);
        this.paint.setStrokeWidth(app.theme.ColorUtils.dipToPx(3));
        // A black stroke at alpha 10 is nearly invisible, so mostly the shadow shows.
        this.paint.setColor(android.graphics.Color.argb(10, 0, 0, 0));
        this.paint.setShadowLayer(app.theme.ColorUtils.dipToPx(4), 0.0f, app.theme.ColorUtils.dipToPx(1), shadowColor);
        // 1 is LAYER_TYPE_SOFTWARE; on older platform versions setShadowLayer does not render on
        // shapes under hardware acceleration.
        setLayerType(1, null);
        setWillNotDraw(false);
    }

    @Override
    public final void onDraw(final android.graphics.Canvas canvas) {
        switch (this.mode) {
            case 0: {
                final app.ui.ThemeStyler styler = (app.ui.ThemeStyler) this.drawHelper;

                canvas.getClass();
                super.onDraw(canvas);
                final java.util.ArrayList data = (java.util.ArrayList) this.data;
                if (!data.isEmpty()) {
                    // Each row gets an equal-width slot across the view.
                    final float barWidth = getWidth() / (float) data.size();
                    // 26dp is reserved below the baseline for dates and 26dp above the bar area
                    // for value labels; the height is clamped to at least 1 for very short views.
                    final float bottomY = getHeight() - app.theme.ColorUtils.dipToPx(26);
                    float barAreaHeight = bottomY - app.theme.ColorUtils.dipToPx(26);
                    if (barAreaHeight < 1.0f) barAreaHeight = 1.0f;

                    final java.util.Iterator iterator = data.iterator();
                    if (iterator.hasNext()) {
                        // Negative counts count as 0, and the maximum is at least 1, so the later
                        // division is valid even when all counts are zero.
                        long maxValue = Math.max(0L, ((org.json.JSONObject) iterator.next()).optLong("count"));
                        while (iterator.hasNext()) {
                            final org.json.JSONObject entry = (org.json.JSONObject) iterator.next();
                            final long count = Math.max(0L, entry.optLong("count"));
                            if (maxValue < count) maxValue = count;
                        }
                        if (maxValue < 1L) maxValue = 1L;

                        final android.graphics.Paint paint = this.paint;
                        paint.setColor(styler.backgroundColor);
                        // Draws a 1dp baseline across the full width in the styler's background
                        // colour.
                        canvas.drawRect(0.0f, bottomY, getWidth(), app.theme.ColorUtils.dipToPx(1) + bottomY, paint);

                        final int size = data.size();
                        int index = 0;
                        int position = 0;
                        while (position < size) {
                            final Object item = data.get(position);
                            position++;
                            final int nextIndex = index + 1;
                            if (index < 0) {
                                app.ui3.ListFactory.throwIndexOverflow();
                                throw null;
                            }
                            final org.json.JSONObject row = (org.json.JSONObject) item;
                            final long count = Math.max(0L, row.optLong("count"));
                            final float centerX = barWidth * (index + 0.5f);
                            // Bar height is proportional to count/max. For example, with a 200px
                            // bar area, count 5 and max 20, the top sits 50px above the baseline.
                            final float topY = bottomY - (float) (barAreaHeight * (double) count / maxValue);
                            // Half the bar width is the smaller of 10dp and 22% of the slot, so
                            // bars stay narrow in wide slots.
                            final float halfBar = Math.min(app.theme.ColorUtils.dipToPx(10), barWidth * 0.22f);
                            paint.setColor(styler.dpScale);
                            // A zero count draws no bar, but its "0" label is still drawn 6dp
                            // above the baseline.
                            if (count > 0L) {
                                final android.graphics.RectF bar = new android.graphics.RectF(centerX - halfBar, topY, centerX + halfBar, bottomY);
                                canvas.drawRoundRect(bar, (float) app.theme.ColorUtils.dipToPx(3), (float) app.theme.ColorUtils.dipToPx(3), paint);
                            }
                            paint.setColor(styler.textColor);
                            paint.setTextAlign(android.graphics.Paint.Align.CENTER);
                            paint.setTextSize(11.0f * this.density);
                            // Counts of 10000 or more are shown in units of ten thousand with one
                            // decimal plus a suffix character, e.g. 12345 becomes "1.2" followed
                            // by the suffix; Locale.ROOT keeps the decimal point a dot.
                            canvas.drawText(count >= 10000L
                                    ? String.format(java.util.Locale.ROOT, "%.1f\u4e07", count / 10000.0)
                                    : String.valueOf(count), centerX, topY - (float) app.theme.ColorUtils.dipToPx(6), paint);
                            // The date label is dimmed, and alpha is restored to 255 afterwards.
                            paint.setAlpha(150);
                            paint.setTextSize(10.0f * this.density);
                            final String shortDate = row.optString("date");
                            // The date passes through StringUtils.ellipsize with limit 5 and is
                            // drawn 5dp above the bottom edge.
                            canvas.drawText(app.text.StringUtils.ellipsize(5, shortDate), centerX, getHeight() - (float) app.theme.ColorUtils.dipToPx(5), paint);
                            paint.setAlpha(255);
                            index = nextIndex;
                        }
                    } else {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                    }
                }
                return;
            }
            default: {
                // Rounded frame: clip to the rounded bounds and stroke them with the shadowed paint.
                super.onDraw(canvas);
                final android.graphics.RectF bounds = (android.graphics.RectF) this.data;
                // The bounds are refreshed on every draw, so size changes take effect.
                bounds.set(0.0f, 0.0f, getWidth(), getHeight());
                final android.graphics.Path path = (android.graphics.Path) this.drawHelper;
                path.reset();
                path.addRoundRect(bounds, this.density, this.density, android.graphics.Path.Direction.CW);
                final int save = canvas.save();
                // Clipping to the rounded outline cuts off the outer half of the stroke and any
                // shadow outside it, so only the inner part is visible.
                canvas.clipPath(path);
                canvas.drawRoundRect(bounds, this.density, this.density, this.paint);
                // Restores the canvas to the saved state, undoing the clip.
                canvas.restoreToCount(save);
                return;
            }
        }
    }
}
