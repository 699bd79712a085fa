package app.rows;

import androidx.compose.ui.text.SpanStyle;

/** The styles of a link: plain, focused, hovered and pressed; any of them may be null. */
public final class StyleSet {
    public final SpanStyle style;
    public final SpanStyle focusedStyle;
    public final SpanStyle hoveredStyle;
    public final SpanStyle pressedStyle;

    public StyleSet(SpanStyle style, SpanStyle focusedStyle, SpanStyle hoveredStyle,
            SpanStyle pressedStyle) {
        this.style = style;
        this.focusedStyle = focusedStyle;
        this.hoveredStyle = hoveredStyle;
        this.pressedStyle = pressedStyle;
    }
}
