/*
 * Wraps the AnnotatedString that TextBuilder.build hands back as one value.
 */
package annotated;

import androidx.compose.ui.text.AnnotatedString;

/** Text with styled spans. */
public final class StyledText {
    public final AnnotatedString text;

    public StyledText(AnnotatedString text) {
        this.text = text;
    }
}
