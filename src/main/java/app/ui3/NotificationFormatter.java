/*
 * Copies a notification JSON object, adds its read flag and, when a positive timestamp is present,
 * adds a Chinese relative-time label under created_at.
 */
package app.ui3;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.CommonUtils;

public abstract class NotificationFormatter {
    public static JSONObject toDisplayJson(JSONObject n, boolean isRead, long nowSeconds) throws JSONException {
        // Round-tripping through toString produces a separate copy, so the input object is never
        // modified.
        JSONObject out = new JSONObject(n.toString());
        out.put("is_read", isRead);
        long ts = out.optLong("timestamp");
        if (ts <= 0) return out;
        // Timestamps in the future clamp to 0 and are shown as "just now".
        long diff = Math.max(0L, nowSeconds - ts);
        String since;
        if (diff < 60) since = "刚刚";
        else if (diff < 3600) since = CommonUtils.appendSuffix(diff / 60, "分钟前", new StringBuilder());
        else if (diff < 86400) since = CommonUtils.appendSuffix(diff / 3600, "小时前", new StringBuilder());
        else if (diff < 2592000) since = CommonUtils.appendSuffix(diff / 86400, "天前", new StringBuilder());
        else if (diff < 31536000) {
            // Months are counted in 30-day blocks and clamped to the range 1 to 11; for example,
            // 100 days is 8640000 seconds, which gives 3.
            long months = Math.max(1, Math.min(11, diff / 2592000));
            since = CommonUtils.appendSuffix(months, "个月前", new StringBuilder());
        } else {
            // From 365 days onward, the label is an absolute year-month-day date in Shanghai time.
            since = Instant.ofEpochSecond(ts)
                .atZone(ZoneId.of("Asia/Shanghai"))
                .format(DateTimeFormatter.ISO_LOCAL_DATE);
        }
        return out.put("created_at", since);
    }
}
