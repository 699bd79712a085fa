/*
 * Collects one TTML style's properties, and inheritFrom fills in only the ones still unset from a
 * parent. A value already set on this style is never overwritten. Calling inheritFrom from the
 * nearest ancestor outward therefore lets the closest set value win. styleId takes no part in
 * inheritance.
 */
package app.subtitle.ttml;

import android.text.Layout;

// text-style state; unset values (-1, null, Float.MAX_VALUE, false flags) are taken from a parent style
public final class TtmlStyle {
    public ColorValue textColor;
    public String styleId;
    public Layout.Alignment textAlignment;
    /**
     * Meaningful only while hasFontColor is true; backgroundColor pairs with hasBackgroundColor
     * the same way.
     */
    public int fontColor;
    public boolean hasBackgroundColor;
    public float fontSize;
    public String fontFamily;
    public Layout.Alignment lineAlignment;
    public int backgroundColor;
    public boolean hasFontColor;
    public int fontWeight = -1;
    public int fontStyle = -1;
    public int underline = -1;
    public int lineThrough = -1;
    public int fontSizeType = -1;
    public int ruby = -1;
    public int textEmphasis = -1;
    public int direction = -1;
    public float lineHeight = Float.MAX_VALUE;

    public final void inheritFrom(TtmlStyle parent) {
        // A null parent leaves every field as it was.
        if (parent != null) {
            // Color values travel with their flag, so an unset parent color, whose flag is false,
            // never replaces anything.
            if (!this.hasFontColor && parent.hasFontColor) {
                this.fontColor = parent.fontColor;
                this.hasFontColor = true;
            }
            // If the parent is also unset, -1 is copied, which keeps the field unset for a later
            // ancestor.
            if (this.underline == -1) {
                this.underline = parent.underline;
            }
            if (this.lineThrough == -1) {
                this.lineThrough = parent.lineThrough;
            }
            if (this.fontFamily == null) {
                String pFont = parent.fontFamily;
                if (pFont != null) this.fontFamily = pFont;
            }
            if (this.fontWeight == -1) {
                this.fontWeight = parent.fontWeight;
            }
            if (this.fontStyle == -1) {
                this.fontStyle = parent.fontStyle;
            }
            if (this.textEmphasis == -1) {
                this.textEmphasis = parent.textEmphasis;
            }
            if (this.textAlignment == null) {
                Layout.Alignment pAlign = parent.textAlignment;
                if (pAlign != null) this.textAlignment = pAlign;
            }
            if (this.lineAlignment == null) {
                Layout.Alignment pAlign = parent.lineAlignment;
                if (pAlign != null) this.lineAlignment = pAlign;
            }
            if (this.direction == -1) {
                this.direction = parent.direction;
            }
            // fontSize is copied together with fontSizeType and keyed on the type alone. A size
            // with type -1 is replaced: type -1 and size 12 against a parent with type 1 and size
            // 20 gives type 1 and size 20.
            if (this.fontSizeType == -1) {
                this.fontSizeType = parent.fontSizeType;
                this.fontSize = parent.fontSize;
            }
            if (this.textColor == null) {
                this.textColor = parent.textColor;
            }
            // Float.MAX_VALUE is the unset marker here, since any real line height can be stored.
            if (this.lineHeight == Float.MAX_VALUE) {
                this.lineHeight = parent.lineHeight;
            }
            if (!this.hasBackgroundColor && parent.hasBackgroundColor) {
                this.backgroundColor = parent.backgroundColor;
                this.hasBackgroundColor = true;
            }
            if (this.ruby == -1) {
                int pRuby = parent.ruby;
                // Copies only a set parent value; the result is the same as copying -1
                // unconditionally.
                if (pRuby != -1) this.ruby = pRuby;
            }
        }
    }
}
