package a19004;

import android.graphics.Typeface;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.GenericFontFamily;

/**
 * Turns a font family, weight, style and synthesis into a typeface (Compose's FontFamily.Resolver,
 * whose resolve takes inline classes Java can't name). A generic family is looked up by its name,
 * any other by the default family; style 1 is italic.
 */
public final class a248_2 {
    public a17934_2 a22761(FontFamily fontFamily, FontWeight fontWeight, int fontStyle, int fontSynthesis) {
        Typeface family = fontFamily instanceof GenericFontFamily
                ? Typeface.create(((GenericFontFamily) fontFamily).getName(), Typeface.NORMAL)
                : Typeface.DEFAULT;
        return new a17934_2(Typeface.create(family, fontWeight.getWeight(), fontStyle == 1));
    }
}
