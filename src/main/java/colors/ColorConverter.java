package colors;

import androidx.compose.ui.graphics.ColorKt;

/** An ARGB colour int as Compose's packed colour value. */
public final class ColorConverter {
    private ColorConverter() {
    }

    public static long convert(int argb) {
        return ColorKt.Color(argb);
    }
}
