/*
 * Builds an EmojiImageSpan for one drawable id at one text size when asked. addEmojiSpans passes
 * it to BadgeView.reuseOrCreate as the factory for tags that have no reusable span.
 */
package app.emoji2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.function.Supplier;

public final class DrawableSupplier implements Supplier {
    public final Context context;
    public final Integer resId;
    public final int textSize;

    public DrawableSupplier(Context context, Integer resId, int textSize) {
        this.context = context;
        this.resId = resId;
        this.textSize = textSize;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        Integer resId = this.resId;
        Drawable drawable = this.context.getDrawable(resId.intValue());
        // A missing drawable yields null instead of a span.
        if (drawable == null) {
            return null;
        }
        int size = this.textSize;
        EmojiUtils.setEmojiBounds(drawable, size);
        return new EmojiImageSpan(drawable, resId, size);
    }
}
