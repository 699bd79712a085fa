/*
 * Matches ThemeColorSpan objects whose foreground color equals the color given at construction,
 * for use wherever a Predicate over spans is taken.
 */
package app.community.publish;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;

import java.util.function.Predicate;

public final class ColorSpanPredicate implements Predicate<ThemeColorSpan> {
    public final int color;

    public ColorSpanPredicate(int color) {
        this.color = color;
    }

    @Override
    public final boolean test(ThemeColorSpan span) {
        int marker = TopicPublish.classMarker;
        return span.getForegroundColor() == color;
    }
}
