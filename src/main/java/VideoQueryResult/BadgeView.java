package VideoQueryResult;

import android.text.Spannable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Brings the spans of one type inside text[start, end) up to date: spans still wanted are kept,
 * missing ones are made by their supplier, and finish() removes the ones nobody asked for again.
 */
public final class BadgeView {
    public final Spannable text;
    public final ArrayList<Object> stale;

    public BadgeView(Spannable text, int start, int end, Class type) {
        this.text = text;
        this.stale = new ArrayList<>(Arrays.asList(text.getSpans(start, end, type)));
    }

    /**
     * Keeps an existing span over exactly start..end that the matcher accepts, else sets a new one
     * from the supplier (flag 33, SPAN_EXCLUSIVE_EXCLUSIVE).
     */
    public final void reuseOrCreate(int start, int end, Class type, Predicate matcher, Supplier supplier) {
        for (int i = 0; i < stale.size(); i++) {
            Object span = stale.get(i);
            if (type.isInstance(span) && text.getSpanStart(span) == start && text.getSpanEnd(span) == end && matcher.test(span)) {
                stale.remove(i);
                return;
            }
        }
        text.setSpan(supplier.get(), start, end, 33);
    }

    public final void finish() {
        for (Object span : stale) {
            text.removeSpan(span);
        }
        stale.clear();
    }
}
