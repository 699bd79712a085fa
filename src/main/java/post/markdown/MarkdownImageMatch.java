/*
 * Records where one IMAGE_PATTERN match lies in the source. It keeps the whole span, the bounds of
 * group 1 in titleStart and titleEnd, the bounds of group 2 in urlStart and urlEnd, and the
 * verified id as index. The quoted title is unescaped by dropping each backslash and keeping the
 * character after it, then passed through sanitizeAltText. A missing title becomes an empty
 * string.
 */
package post.markdown;

import java.util.regex.Matcher;

public final class MarkdownImageMatch {
    public final int start;
    public final int end;
    public final int index;
    public final int titleStart;
    public final int titleEnd;
    public final int urlStart;
    public final int urlEnd;
    public final String title;

    public MarkdownImageMatch(Matcher matcher, int id) {
        start = matcher.start();
        end = matcher.end();
        index = id;
        titleStart = matcher.start(1);
        titleEnd = matcher.end(1);
        urlStart = matcher.start(2);
        urlEnd = matcher.end(2);
        String raw = matcher.group(3);
        if (raw == null) {
            title = "";
            return;
        }
        StringBuilder unescaped = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if (c == '\\' && i + 1 < raw.length()) {
                c = raw.charAt(++i);
            }
            unescaped.append(c);
        }
        title = ImageMarkdownUtils.sanitizeAltText(unescaped.toString());
    }
}
