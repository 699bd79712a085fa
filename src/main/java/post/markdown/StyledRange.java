/*
 * Holds the bounds of one marked span in the source, tags included: start sits at the open tag and
 * end just past the close tag. The getters remove the tag lengths, so "**ab**" at 0..6 has content
 * 2..4.
 */
package post.markdown;

public final class StyledRange {
    public final int start;
    public final int end;
    public final MarkupStyle style;

    public StyledRange(int start, int end, MarkupStyle style) {
        this.start = start;
        this.end = end;
        this.style = style;
    }

    public final int getContentStart() {
        return start + style.openTag.length();
    }

    public final int getContentEnd() {
        return end - style.closeTag.length();
    }
}
