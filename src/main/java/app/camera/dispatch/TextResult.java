package app.camera.dispatch;

/**
 * Text prepared for display, and whether styling (emoji images or link spans) was applied to it.
 */
public final class TextResult {
    public final Object text;
    public final boolean styled;

    public TextResult(Object text, boolean styled) {
        this.text = text;
        this.styled = styled;
    }
}
