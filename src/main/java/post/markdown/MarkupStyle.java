/*
 * The two markup kinds, bold and underline, each with the literal tags that open and close it;
 * StyledRange uses the tag lengths.
 */
package post.markdown;

public enum MarkupStyle {
    BOLD("**", "**"),
    UNDERLINE("<u>", "</u>");

    public final String openTag;
    public final String closeTag;

    MarkupStyle(String openTag, String closeTag) {
        this.openTag = openTag;
        this.closeTag = closeTag;
    }
}
