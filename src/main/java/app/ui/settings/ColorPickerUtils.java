package app.ui.settings;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;

import app.text.StringUtils;
import app.theme.ColorUtils;
import app.widget.ActionButton;
import kotlin.jvm.internal.Ref;

public abstract class ColorPickerUtils {

    public static final int[] PRESET_COLORS = {
        Color.parseColor("#FF6E6E"), // coral
        Color.parseColor("#EC4899"), // pink
        Color.parseColor("#8B5CF6"), // purple
        Color.parseColor("#3B82F6"), // blue
        Color.parseColor("#14B8A6"), // teal
        Color.parseColor("#F59E0B"), // amber
    };

    /** Parse a six-digit hex color string. Returns null if invalid. */
    public static Integer parseHex(String input) {
        String hex = StringUtils.removePrefix(StringUtils.trimSequence(input).toString(), "#");
        // Exactly six hex digits are required, so alpha is never accepted. "#FF6E6E" passes, "FFF"
        // returns null.
        if (hex.length() != 6) {
            return null;
        }
        // Characters are checked before Color.parseColor, so bad input gives null instead of an
        // exception.
        for (int i = 0; i < hex.length(); i++) {
            char c = hex.charAt(i);
            if (!((c >= '0' && c <= '9') || (c >= 'a' && c <= 'f')
                || (c >= 'A' && c <= 'F'))) {
                return null;
            }
        }
        return Color.parseColor("#" + hex);
    }

    public static String toHex(int color) {
        // Alpha is dropped and zeros are padded: 0x80FF6E6E gives "#FF6E6E", 0x0000000A gives
        // "#00000A".
        return String.format("#%06X", color & 0x00FFFFFF);
    }

    /**
     * Updates the swatch circle, confirm-button tint, and (optionally) the
     * hex text field. {@code colorHolder[0]} always ends up as a fully
     * opaque {@code rgb(...)} int.
     */
    public static final void applyColor(int[] colorHolder, View swatch, ActionButton button,
                           EditText hexInput, Ref.BooleanRef flag, int color, boolean syncText) {
        // The alpha is discarded, so the swatch and button are always opaque.
        int opaque = Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
        colorHolder[0] = opaque;

        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(opaque);
        bg.setStroke(ColorUtils.dipToPx(2), Color.argb(35, 0, 0, 0));
        swatch.setBackground(bg);
        button.setBackgroundTintList(ColorStateList.valueOf(colorHolder[0]));
        // Colors with luminance above 0.55 get black button text; darker ones get white.
        button.setTextColor(app.color.ColorUtils.luminance(colorHolder[0]) > 0.55 ? Color.BLACK : Color.WHITE);
        // The field is left alone when it already shows this color.
        if (syncText
            && !StringUtils.isSameText(hexInput.getText().toString(), toHex(colorHolder[0]))) {
            // The flag tells the text watcher this change is programmatic.
            flag.element = true;
            hexInput.setText(toHex(colorHolder[0]));
            // Moves the caret to the end after the programmatic change.
            hexInput.setSelection(hexInput.length());
            flag.element = false;
        }
        // Clears any earlier error, even when syncText is false.
        hexInput.setError(null);
    }
}
