/*
 * Immutable bundle of resolved text style properties, each set once in the constructor.
 */
package app.subtitle.ttml;

public final class TextStyleSpec {
    public final String fontFamily;
    public final float fontSize;
    public final float lineHeight;
    public final int fontWeight;
    public final int backgroundColor;
    public final int fontStyle;
    public final float outlineWidth;
    public final float shadowDx;
    public final float shadowRadius;
    public final int textAlign;

    /**
     * The parameter order differs from the field order: fontStyle, shadowRadius, shadowDx and
     * backgroundColor come earlier or later than their fields. Because neighbouring parameters
     * share types, swapped arguments still compile.
     */
    public TextStyleSpec(String fontFamily, float fontSize, float lineHeight, int fontWeight, int fontStyle, float shadowRadius, float shadowDx, int backgroundColor, float outlineWidth, int textAlign) {
        this.fontFamily = fontFamily;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.shadowRadius = shadowRadius;
        this.shadowDx = shadowDx;
        this.backgroundColor = backgroundColor;
        this.outlineWidth = outlineWidth;
        this.textAlign = textAlign;
    }
}
