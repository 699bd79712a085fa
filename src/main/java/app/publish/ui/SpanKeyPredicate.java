/*
 * Stores the two values a LineBackgroundHeightSpan must carry for test to accept it, and keeps no
 * other state.
 */
package app.publish.ui;

import java.util.function.Predicate;

public final class SpanKeyPredicate implements Predicate<Object> {
    public final int type;
    public final int targetId;

    public SpanKeyPredicate(int type, int targetId) {
        this.type = type;
        this.targetId = targetId;
    }

    @Override
    public boolean test(Object o) {
        // Matches by color and barHeight. A non-LineBackgroundHeightSpan argument
        // throws ClassCastException.
        LineBackgroundHeightSpan span = (LineBackgroundHeightSpan) o;
        return span.color == type && span.barHeight == targetId;
    }
}
