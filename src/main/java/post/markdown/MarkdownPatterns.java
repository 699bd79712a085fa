/*
 * Holds the MarkupStyle values array and a multiline pattern that matches a ## or ### heading
 * marker, or a whole --- rule line.
 */
package post.markdown;

public abstract class MarkdownPatterns {
    public static final MarkupStyle[] STYLES = MarkupStyle.values();
    public static final java.util.regex.Pattern HEADING_OR_RULE_PATTERN = java.util.regex.Pattern.compile("(?m)^#{2,3}[\\t ]+|^[\\t ]*---[\\t ]*(?=\\r?$)");
}
