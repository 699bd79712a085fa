package app.markup;

import post.markdown.MarkdownPatterns;
import post.markdown.MarkupStyle;
import post.markdown.StyledRange;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The inline markup of one paragraph: the styled ranges (**bold**, <u>underline</u>), which
 * characters are tags, and for each style which characters it covers. Offsets are those of the
 * text given; a tag needs its closing tag after at least one character to count.
 */
public final class StyledText {
    public final Object plainText;
    public final Object markerFlags;
    public final Object styleFlags;
    public final Object ranges;

    public StyledText(String text) {
        this.plainText = text;
        int length = text.length();
        boolean[] markers = new boolean[length];
        boolean[][] styles = new boolean[MarkdownPatterns.STYLES.length][length];
        ArrayList<StyledRange> found = new ArrayList<>();
        for (MarkupStyle style : MarkdownPatterns.STYLES) {
            int from = 0;
            while (true) {
                int open = text.indexOf(style.openTag, from);
                if (open < 0) {
                    break;
                }
                int contentStart = open + style.openTag.length();
                int close = text.indexOf(style.closeTag, contentStart + 1);
                if (close < 0) {
                    break;
                }
                int end = close + style.closeTag.length();
                found.add(new StyledRange(open, end, style));
                for (int i = open; i < contentStart; i++) {
                    markers[i] = true;
                }
                for (int i = close; i < end; i++) {
                    markers[i] = true;
                }
                for (int i = contentStart; i < close; i++) {
                    styles[style.ordinal()][i] = true;
                }
                from = end;
            }
        }
        Collections.sort(found, (a, b) -> Integer.compare(a.start, b.start));
        this.markerFlags = markers;
        this.styleFlags = styles;
        this.ranges = found;
    }

    public boolean isVisible(int index) {
        return !((boolean[]) markerFlags)[index];
    }

    /**
     * For the visible characters of start..end: 0 when there are none, 2 when all have style,
     * 1 otherwise.
     */
    public int styleState(int start, int end, MarkupStyle style) {
        boolean[] flags = ((boolean[][]) styleFlags)[style.ordinal()];
        int visible = 0;
        int styled = 0;
        for (int i = Math.max(0, start); i < Math.min(end, flags.length); i++) {
            if (isVisible(i)) {
                visible++;
                if (flags[i]) {
                    styled++;
                }
            }
        }
        if (visible == 0) {
            return 0;
        }
        return styled == visible ? 2 : 1;
    }
}
