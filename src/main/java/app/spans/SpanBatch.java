package app.spans;

import android.text.Editable;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Re-applies the preview spans of one range of an editable in a single pass. The spans of the
 * marker type lying inside the range are taken as the old set; each addSpan keeps an old span of
 * the same class and bounds that the matcher accepts, or makes a new one. commit removes the old
 * spans that nothing kept and sets the new ones, so an unchanged text keeps its span objects.
 */
public final class SpanBatch {
    public final Editable text;
    public final List<Object> stale;
    public final List<Object[]> added = new ArrayList<>();

    public SpanBatch(Editable text, int start, int end, Class<?> markerType) {
        this.text = text;
        this.stale = new ArrayList<>();
        for (Object span : text.getSpans(start, end, markerType)) {
            if (text.getSpanStart(span) >= start && text.getSpanEnd(span) <= end) {
                stale.add(span);
            }
        }
    }

    public void addSpan(int start, int end, Class<?> type, Predicate<Object> matcher, Supplier<Object> factory) {
        if (start >= end) {
            return;
        }
        for (int i = 0; i < stale.size(); i++) {
            Object span = stale.get(i);
            if (span.getClass() == type && text.getSpanStart(span) == start && text.getSpanEnd(span) == end
                    && matcher.test(span)) {
                stale.remove(i);
                return;
            }
        }
        added.add(new Object[]{factory.get(), start, end});
    }

    public void commit() {
        for (Object span : stale) {
            text.removeSpan(span);
        }
        stale.clear();
        for (Object[] entry : added) {
            text.setSpan(entry[0], (Integer) entry[1], (Integer) entry[2], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        added.clear();
    }
}
