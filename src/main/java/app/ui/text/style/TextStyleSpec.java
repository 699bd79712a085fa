package app.ui.text.style;

/**
 * A text alignment code (5 when the caller leaves it out), handed to the text composable.
 */
public final class TextStyleSpec {
    public final int value;

    public TextStyleSpec(int value) {
        this.value = value;
    }
}
