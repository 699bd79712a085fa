/*
 * Finds and links @display-name mentions in text. containsMention and applyMentionSpans both scan
 * for "@" plus the name and accept a hit only when isMentionBoundary finds that the next character
 * does not continue the name. applyMentionSpans sorts the JSON mention objects with
 * FileNameComparator and attaches a LinkSpan2 carrying the user id, color and callback to each
 * accepted occurrence that is not already linked.
 */
package app.ui3;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.community.feed.LinkSpan2;
import app.community.feed.TextCallback;
import app.comparator.FileNameComparator;

public abstract class MentionUtils {
    public static boolean containsMention(String text, String displayName) {
        if (text.length() == 0 || displayName == null || displayName.isEmpty()) {
            return false;
        }
        String s = text.toString();
        // Example: the name ann matches in "hi @ann!" but not in "@ann_b", where the underscore
        // continues the name; after a rejected hit the search resumes past it.
        String mention = "@" + displayName;
        int searchFrom = 0;
        while (searchFrom < s.length()) {
            int idx = s.indexOf(mention, searchFrom);
            if (idx < 0) {
                return false;
            }
            int end = idx + mention.length();
            if (isMentionBoundary(end, s)) {
                return true;
            }
            searchFrom = end;
        }
        return false;
    }

    public static boolean isMentionBoundary(int index, String text) {
        // Text that ends right after the name counts as a boundary, while underscores, letters,
        // digits and combining marks do not.
        if (index >= text.length()) {
            return true;
        }
        int cp = text.codePointAt(index);
        int type = Character.getType(cp);
        return cp != '_'
                && !Character.isLetterOrDigit(cp)
                && type != Character.NON_SPACING_MARK
                && type != Character.COMBINING_SPACING_MARK
                && type != Character.ENCLOSING_MARK;
    }

    public static CharSequence applyMentionSpans(
            CharSequence text,
            JSONArray mentions,
            int color,
            TextCallback callback
    ) {
        // Null text is treated as empty, and empty text or an empty mention list returns the input
        // itself rather than a builder.
        if (text == null) {
            text = "";
        }
        if (text.length() == 0 || mentions == null || mentions.length() == 0) {
            return text;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The search runs on this string copy, and because spans do not change the text its
        // indices stay valid for setSpan.
        String plain = builder.toString();

        List<JSONObject> ordered = new ArrayList<>();
        for (int i = 0; i < mentions.length(); i++) {
            JSONObject item = mentions.optJSONObject(i);
            // Array entries that are not JSON objects are skipped.
            if (item != null) {
                ordered.add(item);
            }
        }
        ordered.sort(new FileNameComparator((byte) 18));

        for (JSONObject mention : ordered) {
            String userId = mention.optString("user_id", "").trim();
            String displayName = mention.optString("display_name", "").trim();
            // A mention whose user id or display name is blank after trimming is ignored.
            if (userId.isEmpty() || displayName.isEmpty()) {
                continue;
            }

            String mentionText = "@" + displayName;
            int searchFrom = 0;
            while (searchFrom < plain.length()) {
                int start = plain.indexOf(mentionText, searchFrom);
                if (start < 0) {
                    break;
                }
                int end = start + mentionText.length();
                if (isMentionBoundary(end, plain)) {
                    // Any LinkSpan2 overlapping this range blocks a new one, so earlier-sorted
                    // mentions win overlaps.
                    LinkSpan2[] existingAtRange = builder.getSpans(start, end, LinkSpan2.class);
                    if (existingAtRange.length == 0) {
                        builder.setSpan(
                                new LinkSpan2(userId, color, callback),
                                start,
                                end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                    }
                }
                // Resuming at end skips past each hit, and since mentionText has at least two
                // characters the loop always advances.
                searchFrom = end;
            }
        }

        return builder;
    }
}
