/*
 * Static helpers for emoji tags. emojiTagPattern finds "[...]" tokens; addEmojiSpans looks each
 * one up in EmojiRegistry and lets BadgeView reuse or create an EmojiImageSpan. ImageSpanMatcher
 * tests for reuse, DrawableSupplier creates new spans, and setEmojiBounds sizes the drawable from
 * the text size.
 */
package app.emoji2;

import app.activity.AspectImageView;

import app.image.CenteredImageSpan;

import VideoQueryResult.BadgeView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class EmojiUtils {
    /**
     * One or more characters other than brackets or line breaks between "[" and "]": "[smile]"
     * matches, "[]" doesn't, and in "[a[b]" only "[b]" does.
     */
    public static final Pattern emojiTagPattern = Pattern.compile("\\[[^\\[\\]\\r\\n]+\\]");

    // Compares prefix with text at offset, accepting upper-case ASCII letters in text
    public static boolean regionMatchesIgnoreCase(String prefix, CharSequence text, int offset) {
        // Out-of-range offsets or too little text return false instead of throwing.
        if (offset < 0 || prefix.length() + offset > text.length()) {
            return false;
        }
        for (int j = 0; j < prefix.length(); j++) {
            int c = text.charAt(offset + j);
            char expected = prefix.charAt(j);
            if (c != expected) {
                if (c < 65 || c > 90) {
                    return false;
                }
                c += 32;
                if (c != expected) {
                    return false;
                }
            }
        }
        return true;
    }

    public static void addEmojiSpans(Context context, Editable editable, int size, int start, int end) {
        BadgeView badgeView = new BadgeView(editable, start, end, CenteredImageSpan.class);
        // The search is limited to start..end, so only that range is rescanned.
        Matcher matcher = emojiTagPattern.matcher(editable).region(start, end);
        while (matcher.find()) {
            Integer resId = (Integer) EmojiRegistry.resourceIdByToken.get(matcher.group());
            if (resId != null) {
                badgeView.reuseOrCreate(matcher.start(), matcher.end(), EmojiImageSpan.class, new ImageSpanMatcher(size, resId), new DrawableSupplier(context, resId, size));
            }
        }
        // Called after all matches so BadgeView can finish its pass over the range.
        badgeView.finish();
    }

    public static void setEmojiBounds(Drawable drawable, int size) {
        // Height is 1.3 times the text size, or 1.6 times for poster drawables, never below 1:
        // size 40 gives 52, or 64.
        int max = Math.max(1, Math.round(size * 1.3f));
        if (AspectImageView.isPosterDrawable(drawable)) {
            max = Math.max(1, Math.round(size * 1.6f));
        }
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        if (intrinsicWidth > 0 && intrinsicHeight > 0) {
            // Width keeps the aspect ratio: 100x50 at height 52 gives 104x52; a drawable without
            // intrinsic size is 52x52.
            drawable.setBounds(0, 0, (intrinsicWidth * max) / intrinsicHeight, max);
        } else {
            drawable.setBounds(0, 0, max, max);
        }
    }
}
