/*
 * CenteredImageSpan that records its resource id and text size, so ImageSpanMatcher can decide
 * whether to reuse it.
 */
package app.emoji2;

import android.graphics.drawable.Drawable;

import app.image.CenteredImageSpan;

public final class EmojiImageSpan extends CenteredImageSpan {
    public final int resourceId;
    public final int size;

    public EmojiImageSpan(Drawable drawable, int resourceId, int size) {
        super(drawable, 0, true);
        this.resourceId = resourceId;
        this.size = size;
    }
}
