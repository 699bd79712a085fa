/*
 * Collects text and style spans in an AnnotatedString.Builder. Each pushStyle opens a span over
 * the appends that follow until the matching pop, and build takes a snapshot of the result as a
 * StyledText.
 */
package annotated;

import androidx.compose.ui.text.AnnotatedString;

/** Builds styled text: pushStyle styles what is appended until pop (AnnotatedString.Builder). */
public final class TextBuilder {
    /**
     * Starts with capacity 16 and grows as text is appended.
     */
    private final AnnotatedString.Builder builder = new AnnotatedString.Builder(16);

    public int pushStyle(SpanStyleSpec style) {
        return builder.pushStyle(style.style);
    }

    public void append(String text) {
        builder.append(text);
    }

    public void pop() {
        builder.pop();
    }

    public StyledText build() {
        return new StyledText(builder.toAnnotatedString());
    }
}
