package font;

import androidx.compose.ui.text.font.FontWeight;

/** The font weights the composables use. */
public final class FontWeightValue {
    public static final FontWeight SEMI_BOLD = FontWeight.Companion.getSemiBold();

    private FontWeightValue() {
    }
}
