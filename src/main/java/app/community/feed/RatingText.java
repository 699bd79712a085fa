/*
 * Detects rating posts from their JSON and reshapes their text around the three bracketed tag
 * markers. styleRatingTags only spans the markers in place, while formatRatingSections cuts the
 * text at each marker with splitRatingSections and rebuilds it with each label on its own line.
 * Both return the input unchanged for posts that isRatingPost rejects.
 */
package app.community.feed;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 为【优点】/【缺点】/【总评】标签加样式，并将点评按独立段落展示。
 */
public abstract class RatingText {
    public static final Pattern ratingTagPattern = Pattern.compile("【(优点|缺点|总评)】");

    /**
     * Any one of four fields marks a post as a rating post; missing fields count as not set.
     */
    public static boolean isRatingPost(JSONObject post) {
        return post.optBoolean("is_rating", false)
                || "rating".equals(post.optString("post_type"))
                || post.optJSONObject("rating") != null
                || "评分".equals(post.optString("display_type"));
    }

    /**
     * Shrinks [start, end) past leading and trailing whitespace, so an all-whitespace range gives
     * an empty sequence; for example "  ab " over 0..5 gives "ab".
     */
    public static CharSequence trimRange(CharSequence text, int start, int end) {
        int safeStart = start;
        int safeEnd = end;
        while (safeStart < safeEnd && Character.isWhitespace(text.charAt(safeStart))) safeStart++;
        while (safeEnd > safeStart && Character.isWhitespace(text.charAt(safeEnd - 1))) safeEnd--;
        return text.subSequence(safeStart, safeEnd);
    }

    public static CharSequence styleRatingTags(String postType, JSONObject post) {
        if (isRatingPost(post)) {
            Spannable spannable = new SpannableStringBuilder(postType);
            Matcher matcher = ratingTagPattern.matcher(postType);
            while (matcher.find()) {
                spannable.setSpan(new TagSpan(matcher.group(1)), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannable;
        } else return postType;
    }

    /**
     * Returns an empty list when no marker occurs. Otherwise text before the first marker becomes
     * a section with an empty key and label, and each marker owns the trimmed text up to the next
     * marker or the end. For "intro【优点】good【缺点】bad" this gives ("", "", intro), (优点, 【优点】, good),
     * (缺点, 【缺点】, bad).
     */
    public static ArrayList splitRatingSections(CharSequence text) {
        ArrayList<StyledText> sections = new ArrayList<>();
        Matcher matcher = ratingTagPattern.matcher(text);

        if (!matcher.find()) return sections;

        CharSequence beforeFirst = trimRange(text, 0, matcher.start());

        if (beforeFirst.length() > 0) sections.add(new StyledText("", "", beforeFirst));

        while (true) {
            String key = matcher.group(1);
            CharSequence label = text.subSequence(matcher.start(), matcher.end());
            int from = matcher.end();
            // find() moves the matcher on, so the key and label must be read before this call.
            boolean hasNext = matcher.find();
            int until = hasNext ? matcher.start() : text.length();
            sections.add(new StyledText(key, label, trimRange(text, from, until)));
            if (!hasNext) break;
        }
        return sections;
    }

    public static CharSequence formatRatingSections(CharSequence decoratedContent, JSONObject post) {
        if (isRatingPost(post)) {
            ArrayList<StyledText> sections = splitRatingSections(decoratedContent);
            if (!sections.isEmpty()) {
                SpannableStringBuilder builder = new SpannableStringBuilder();

                for (StyledText section : sections) {
                    // Sections are joined by single newlines, and an untagged leading section is
                    // appended as bare text.
                    if (builder.length() > 0) builder.append('\n');
                    String key = section.key;
                    CharSequence body = section.builder;
                    if (!key.isEmpty()) {
                        int start = builder.length();
                        builder.append(section.label);
                        builder.setSpan(new TagSpan(key), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (body.length() > 0) builder.append('\n');
                    }
                    builder.append(body);

                }
                return builder;
            }
        }
        return decoratedContent;
    }
}
