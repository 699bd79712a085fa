package app.appversions;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * Spoken text of one chart row (variant 0: a BarChartView day, its date and count, e.g.
 * "05-01 12").
 */
public final class RowLabelFunction implements Function1 {

    public final byte variant;

    public RowLabelFunction(byte variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object row) {
        JSONObject day = (JSONObject) row;
        return day.optString("date") + " " + Math.max(0L, day.optLong("count"));
    }
}
