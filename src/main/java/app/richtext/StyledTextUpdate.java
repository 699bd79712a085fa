package app.richtext;

/**
 * A paragraph's replacement text after a style change, with the selection to restore in it.
 */
public final class StyledTextUpdate {
    public final int paragraphStart;
    public final int paragraphEnd;
    public final Object text;
    public final int selectionStart;
    public final int selectionEnd;

    public StyledTextUpdate(int paragraphStart, int paragraphEnd, String text, int selectionStart, int selectionEnd) {
        this.paragraphStart = paragraphStart;
        this.paragraphEnd = paragraphEnd;
        this.text = text;
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
    }
}
