/*
 * Finds a date in a JSON object by trying purchase_date, timeline_date and first_login_at in
 * order. It returns the first value whose first ten characters parse as an ISO date, or null if
 * none does.
 */
package app.adapter;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.json.JSONObject;

public abstract class PurchaseDateParser {
    public static final DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("yyyy年M月d日", Locale.CHINA);

    public static LocalDate parsePurchaseDate(JSONObject json) {
        String[] fields = new String[]{"purchase_date", "timeline_date", "first_login_at"};
        for (int i = 0; i < 3; i++) {
            String value = json.optString(fields[i], "");
            // "2023-05-07T10:00:00" yields 2023-05-07; missing fields give "" and are skipped.
            if (value.length() >= 10) {
                try {
                    return LocalDate.parse(value.substring(0, 10));
                } catch (RuntimeException e) {
                    // not a date, try the next field
                }
            }
        }
        return null;
    }
}
