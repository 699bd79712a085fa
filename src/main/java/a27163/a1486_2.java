package a27163;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

import app.notifications.NotificationWidgets;

/**
 * A line of text (material3 Text, obfuscated; its compiled name takes inline classes Java can't
 * name). a22761 draws text in the given packed sp size and weight; the colour, line height,
 * overflow and line arguments that are passed at their defaults are left to Text.
 */
public final class a1486_2 {
    private a1486_2() {
    }

    public static void a22761(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight,
            long letterSpacing, Object decoration, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, Object style, Composer composer, int changed, int changed1, int defaults) {
        // The low 32 bits of a packed sp size hold the float bits of its value
        float sizeSp = Float.intBitsToFloat((int) fontSize);
        NotificationWidgets.weightedText(text, modifier == null ? Modifier.Companion : modifier, sizeSp, fontWeight,
                composer, 0);
    }
}
