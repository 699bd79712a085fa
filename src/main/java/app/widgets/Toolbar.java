/*
 * Passes a toolbar label and all of Text's styling arguments, unchanged and in order, to
 * material.Texts.text; it keeps no state and adds no logic.
 */
package app.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;

/** A toolbar's text: material3 Text with its arguments as material.Texts.text takes them. */
public final class Toolbar {
    /**
     * The private constructor leaves the static show method as the only way in.
     */
    private Toolbar() {
    }

    public static void show(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight,
            long letterSpacing, TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        // The changed, changed1 and defaults masks go through untouched, so material.Texts.text
        // alone decides which arguments fall back to their defaults.
        material.Texts.text(text, modifier, color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, overflow,
                softWrap, maxLines, minLines, style, composer, changed, changed1, defaults);
    }
}
