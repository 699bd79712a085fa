/*
 * Checks poll input and returns the first error message it finds, or null when the title, body and
 * options all pass. It also provides a zig-zag integer decoder. Every text is first stripped at
 * both ends of whitespace, Unicode separators, zero-width spaces and byte order marks. The checks
 * then run in a fixed order (title, body, then options), so at most one message is returned.
 */
package app.poll;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public abstract class PollValidator {
    /**
     * Undoes zig-zag encoding because the shift binds tighter than the XOR: 3 becomes 1 ^ -1 = -2,
     * and 4 becomes 2 ^ 0 = 2.
     */
    public static int decodeZigZag(int value) {
        return value >>> 1 ^ -(value & 1);
    }

    public static String validatePoll(String title, String body, List options) {
        String trimmedTitle;
        // A null title counts as empty, so it gets the missing-title message instead of throwing.
        if (title == null) {
            trimmedTitle = "";
        } else {
            trimmedTitle = title.replaceAll("^[\\s\\p{Z}\\u200B\\uFEFF]+|[\\s\\p{Z}\\u200B\\uFEFF]+$", "");
        }
        String trimmedBody;
        if (body == null) {
            trimmedBody = "";
        } else {
            trimmedBody = body.replaceAll("^[\\s\\p{Z}\\u200B\\uFEFF]+|[\\s\\p{Z}\\u200B\\uFEFF]+$", "");
        }
        if (trimmedTitle.isEmpty()) {
            return "请填写标题";
        }
        if (trimmedBody.isEmpty()) {
            return "请填写投票详情";
        }
        // Lengths are counted in code points, so a character outside the Basic Multilingual Plane
        // counts once, not twice.
        if (trimmedTitle.codePointCount(0, trimmedTitle.length()) > 80) {
            return "投票标题最多 80 字";
        }
        // The title must also fit the limit once HTML-escaped.
        String escapedTitle = trimmedTitle.replace("&", "&amp;").replace("\"", "&quot;").replace("'", "&#039;").replace("<", "&lt;")
                .replace(">", "&gt;");
        // For example, a 78-character title with one & grows by four to 82 here and is rejected,
        // though it passed the check above.
        if (escapedTitle.codePointCount(0, escapedTitle.length()) > 80) {
            return "投票标题过长，请缩短标题或减少特殊字符";
        }
        if (trimmedBody.codePointCount(0, trimmedBody.length()) > 500) {
            return "投票正文最多 500 字";
        }
        // A null list, or one with fewer than 2 or more than 15 entries, falls through to the
        // count message at the end.
        if (options != null && options.size() >= 2 && options.size() <= 15) {
            HashSet seen = new HashSet<>();
            for (int i = 0; i < options.size(); i++) {
                // An element that is not a String throws ClassCastException.
                String option = (String) options.get(i);
                String trimmedOption;
                if (option == null) {
                    trimmedOption = "";
                } else {
                    trimmedOption = option.replaceAll("^[\\s\\p{Z}\\u200B\\uFEFF]+|[\\s\\p{Z}\\u200B\\uFEFF]+$", "");
                }
                if (trimmedOption.isEmpty()) {
                    // Turns the zero-based index into the one-based number shown to the user, so
                    // the first option reports 1.
                    i++;
                    return "请填写选项 " + i;
                }
                if (trimmedOption.codePointCount(0, trimmedOption.length()) > 30) {
                    i++;
                    return "选项 " + i + " 最多 30 字";
                }
                // Options are compared after trimming and lowercasing with Locale.ROOT, so "Yes"
                // and " yes" count as duplicates.
                if (!seen.add(trimmedOption.toLowerCase(Locale.ROOT))) {
                    return "投票选项不能重复";
                }
            }
            return null;
        }
        return "请填写 2–15 个投票选项";
    }
}
