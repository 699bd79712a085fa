/*
 * Keeps map entries whose Long value is strictly below the threshold; each entry's value must be a
 * non-null Long or the cast and unboxing throw.
 */
package app.theme;

import java.util.Map;
import java.util.function.Predicate;

public final class ValueBelowPredicate implements Predicate {
    public final long threshold;

    @Override
    public final boolean test(Object mapEntry) {
        return (Long) ((Map.Entry) mapEntry).getValue() < this.threshold;
    }

    public ValueBelowPredicate(long threshold) {
        this.threshold = threshold;
    }
}
