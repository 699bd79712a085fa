/*
 * Turns post markdown into display text. stripMarkdown produces a single-line preview: it cuts out
 * image references, drops blank and --- lines, strips heading marks and joins the lines with
 * spaces. It either renders bold and underline markup as spans or deletes it. applyStyles sets a
 * span over the content of each range that StyledText reports, then deletes the tag characters.
 * appendParagraph and createTextView build an AutoLinkTextView for one paragraph, layer mention
 * spans and topic tag decoration over the styled text, and add it to a container.
 */
package post.markdown;

import app.adapter.TaggedDispatcher;
import app.community.detail.PostDetailActionListener;
import app.community.feed.TopicTags;
import app.emoji2.AutoLinkTextView;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import app.ui3.MentionUtils;

import app.comparator.FileNameComparator;
import app.markup.StyledText;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.widget.LinearLayout;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;

import org.json.JSONObject;

public abstract class MarkdownTextUtils {
    public static final java.util.regex.Pattern HEADING_PATTERN = java.util.regex.Pattern.compile("^#{2,3}\\s+(.+)$");

    public static CharSequence stripMarkdown(String markdown, boolean resolveStyledMarkup) {
        if (android.text.TextUtils.isEmpty(markdown)) {
            return "";
        }
        // Copies only the text between the matches, so each image reference that findImages
        // accepts disappears from the preview.
        StringBuilder images = new StringBuilder();
        int copied = 0;
        for (MarkdownImageMatch match : ImageMarkdownUtils.findImages(markdown)) {
            images.append(markdown, copied, match.start);
            copied = match.end;
        }
        String visible = images.append(markdown, copied, markdown.length()).toString();
        // CRLF and a lone CR are turned into \n before splitting, so each line break counts once.
        visible = visible.replace("\r\n", "\n").replace('\r', '\n');

        SpannableStringBuilder stripped = new SpannableStringBuilder();
        for (String line : visible.split("\n", -1)) {
            String value = line.trim();
            if (value.isEmpty() || "---".equals(value)) {
                continue;
            }
            // Only ## and ### headings followed by whitespace are unwrapped; a # or #### line
            // stays as text.
            java.util.regex.Matcher matcher = HEADING_PATTERN.matcher(value);
            if (matcher.matches()) {
                value = matcher.group(1);
            }
            if (value.isEmpty()) {
                continue;
            }
            // Lines are joined with one space, so the result never contains a newline.
            if (stripped.length() > 0) {
                stripped.append(' ');
            }
            CharSequence styled;
            if (resolveStyledMarkup) {
                styled = applyStyles(value);
            } else {
                // keep only the characters the parser does not mark as markup
                StyledText parser = new StyledText(value);
                StringBuilder plain = new StringBuilder();
                for (int index = 0; index < value.length(); index++) {
                    // markerFlags is read as one flag per character of value. Flagged characters
                    // are markup and are left out.
                    if (!((boolean[]) parser.markerFlags)[index]) {
                        plain.append(value.charAt(index));
                    }
                }
                styled = plain.toString();
            }
            stripped.append(styled);
        }

        // Trims whitespace and control characters at both ends. subSequence on the builder keeps
        // any spans from applyStyles.
        int start = 0;
        int end = stripped.length();
        while (start < end && stripped.charAt(start) <= ' ') start++;
        while (end > start && stripped.charAt(end - 1) <= ' ') end--;
        return stripped.subSequence(start, end);
    }

    /**
     * Reads the night bits of the UI mode: a lighter grey for night, a darker grey otherwise.
     */
    public static int getTextColor(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES
                ? Color.rgb(119, 120, 124)
                : Color.rgb(68, 68, 68);
    }

    /**
     * Styles are applied first, then mention spans, then topic tag decoration. topicHandler must
     * hold a JSONObject of hashtags as its target and a PostDetailActionListener as its argument,
     * or the casts throw ClassCastException.
     */
    public static AutoLinkTextView createTextView(TopicPostDetail activity,
                                                  CharSequence markdownOrText,
                                                  org.json.JSONArray mentions,
                                                  int textColor,
                                                  int mentionColor,
                                                  PostDetailActionListener listener,
                                                  TaggedDispatcher topicHandler) {
        AutoLinkTextView textView = new AutoLinkTextView(activity);
        textView.setAutoWebLinksEnabled(true);
        CharSequence text = MentionUtils.applyMentionSpans(applyStyles(markdownOrText), mentions, mentionColor, listener);
        JSONObject topicHashtags = (JSONObject) topicHandler.target;
        PostDetailActionListener topicListener = (PostDetailActionListener) topicHandler.argument;
        textView.setText(TopicTags.decorateContent(text, topicHashtags, AccentColors.getAccentColor(), topicListener));
        textView.setTextColor(textColor);
        textView.setTextSize(15.5f);
        textView.setLineSpacing(ColorUtils.dipToPx(6), 1.12f);
        textView.setTextIsSelectable(true);
        return textView;
    }

    public static CharSequence applyStyles(CharSequence text) {
        String source = text.toString();
        java.util.List<StyledRange> ranges;
        if (source == null) {
            ranges = java.util.Collections.emptyList();
        } else {
            // StyledText must supply its ranges as an ArrayList, because of this cast.
            ranges = (java.util.ArrayList<StyledRange>) new StyledText(source).ranges;
        }
        // With no markup, the input comes back unchanged, keeping its type and any spans.
        if (ranges.isEmpty()) {
            return text;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (StyledRange range : ranges) {
            Object span = range.style == MarkupStyle.BOLD ? new FakeBoldSpan(android.graphics.Typeface.BOLD) : new UnderlineSpan();
            // Spans are set at the offsets in the untouched text. SpannableStringBuilder shifts
            // them as the tag text before them is deleted, so they end up over the content alone.
            builder.setSpan(span, range.getContentStart(), range.getContentEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        java.util.ArrayList<int[]> deletions = new java.util.ArrayList<>();
        for (StyledRange range : ranges) {
            // Each range yields two deletions, one for its open tag and one for its close tag.
            deletions.add(new int[] { range.start, range.getContentStart() });
            deletions.add(new int[] { range.getContentEnd(), range.end });
        }
        // Every pair holds offsets into the text before any deletion, so the comparator's order is
        // what keeps each delete on its tag. For example, "**ab**" yields deletions 4..6 and 0..2;
        // deleting 4..6 first leaves "ab" in bold.
        deletions.sort(new FileNameComparator((byte) 17));
        for (int[] deletion : deletions) {
            builder.delete(deletion[0], deletion[1]);
        }
        return builder;
    }

    /**
     * Always empties the paragraph buffer. It adds a text view with a 12dp bottom margin only when
     * the trimmed text is not empty, and returns whether a view was added.
     */
    public static boolean appendParagraph(TopicPostDetail activity,
                                          LinearLayout blockContainer,
                                          StringBuilder paragraph,
                                          org.json.JSONArray mentions,
                                          int textColor,
                                          int mentionColor,
                                          PostDetailActionListener listener,
                                          SpannableStringBuilder richTopicMarkdown,
                                          TaggedDispatcher topicHandler) {
        String text = paragraph.toString().trim();
        paragraph.setLength(0);
        if (text.isEmpty()) {
            return false;
        }
        CharSequence rendered = text;
        if (richTopicMarkdown != null && richTopicMarkdown.length() > 0) {
            // A non-empty richTopicMarkdown is copied with its spans and put before the paragraph
            // with one space between, so the caller's builder stays unchanged.
            SpannableStringBuilder paragraphText = new SpannableStringBuilder(richTopicMarkdown);
            paragraphText.append(' ').append(text);
            rendered = paragraphText;
        }
        AutoLinkTextView textView = createTextView(activity, rendered, mentions, textColor, mentionColor, listener, topicHandler);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = ColorUtils.dipToPx(12);
        blockContainer.addView(textView, params);
        return true;
    }
}
