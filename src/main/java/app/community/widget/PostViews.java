/*
 * Static helpers for post-detail screens: preset colours, appending coloured text runs to a
 * builder, creating sized outlined tag views, deciding whether a reply targets the root post, and
 * showing like state on an icon and counter.
 */
package app.community.widget;

import app.theme.ColorUtils;

import app.community.widget.RoundTagView;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.R;

import org.json.JSONObject;

public abstract class PostViews {

    public static final int colorGrey = Color.parseColor("#999999");
    public static final int colorSecondary = Color.parseColor("#77787C");
    public static final int colorDark = Color.parseColor("#444444");
    public static final int colorAccent = Color.parseColor("#FF3B6A");

    /**
     * Null or empty text adds nothing and no span. Otherwise the span covers only the new text:
     * appending "cd" to "ab" colours range 2 to 4.
     */
    public static void appendColoredText(SpannableStringBuilder builder, String text, int color) {
        if (TextUtils.isEmpty(text)) return;
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static RoundTagView createTag(TopicPostDetail activity, String text, int color) {
        RoundTagView drawable = new RoundTagView(activity, text, color);
        RoundTagDrawable tag = (RoundTagDrawable) drawable.tagDrawable;
        // Layout size comes from the tag's pixel width and height, so the view is exactly as large
        // as the drawn tag.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(tag.width, tag.height);
        params.leftMargin = ColorUtils.dipToPx(4);
        drawable.setLayoutParams(params);
        return drawable;
    }

    /**
     * A reply targets the root post when it points at the main parent id
     * or carries one of the explicit reply-to-root flags.
     */
    public static boolean isReplyToRoot(final JSONObject reply, final long replyId, final long mainParentId) {
        // A mainParentId of zero or less disables the id match, so only the flags decide.
        if (mainParentId > 0 && replyId == mainParentId) return true;
        // Each optBoolean falls back to the next key, so the first key present wins: with
        // reply_to_root false and reply_to_main true, the result is false.
        return reply.optBoolean("is_reply_to_root",
                reply.optBoolean("reply_to_root",
                        reply.optBoolean("is_reply_to_main", reply.optBoolean("reply_to_main", false))));
    }

    public static void updateLikeState(final ImageView icon, final TextView label, final boolean isLiked, final int likeCount, final int likedColor, final int normalColor) {
        icon.setImageResource(isLiked ? R.drawable.ic_unity_like : R.drawable.ic_unity_unlike);
        icon.setColorFilter(isLiked ? likedColor : normalColor, android.graphics.PorterDuff.Mode.SRC_ATOP);
        label.setTextColor(isLiked ? likedColor : normalColor);
        // Negative counts are shown as 0. Icon tint and label colour always switch together.
        label.setText(String.valueOf(Math.max(likeCount, 0)));
    }
}
