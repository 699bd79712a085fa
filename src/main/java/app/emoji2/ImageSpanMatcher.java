/*
 * Reuse test for addEmojiSpans: an existing EmojiImageSpan passes only when its resource id and
 * size both equal the ones asked for, so a span built at another text size is replaced.
 */
package app.emoji2;

import java.util.function.Predicate;

public final class ImageSpanMatcher implements Predicate {
    public final Integer resId;
    public final int size;

    public ImageSpanMatcher(int size, Integer resId) {
        this.resId = resId;
        this.size = size;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        EmojiImageSpan emojiImageSpan = (EmojiImageSpan) obj;
        return emojiImageSpan.resourceId == this.resId.intValue() && emojiImageSpan.size == this.size;
    }
}
