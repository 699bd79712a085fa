package app.rows;

import app.adapter.FadeTransition;

/** The styles of a link: plain, focused, hovered and pressed; any of them may be null. */
public final class StyleSet {
    public final FadeTransition style;
    public final FadeTransition focusedStyle;
    public final FadeTransition hoveredStyle;
    public final FadeTransition pressedStyle;

    public StyleSet(FadeTransition style, FadeTransition focusedStyle, FadeTransition hoveredStyle,
            FadeTransition pressedStyle) {
        this.style = style;
        this.focusedStyle = focusedStyle;
        this.hoveredStyle = hoveredStyle;
        this.pressedStyle = pressedStyle;
    }
}
