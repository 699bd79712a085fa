/*
 * Returns a newly constructed ThemeColorSpan in the stored color on each get call, so every caller
 * receives its own span instance.
 */
package app.community.publish;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;

import java.util.function.Supplier;

public final class SpanSupplier implements Supplier<ThemeColorSpan> {
    public final int color;

    public SpanSupplier(int color) {
        this.color = color;
    }

    @Override
    public final ThemeColorSpan get() {
        int marker = TopicPublish.classMarker;
        return new ThemeColorSpan(color);
    }
}
