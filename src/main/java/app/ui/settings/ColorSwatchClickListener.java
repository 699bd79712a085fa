/*
 * Handles a tap on one preset color. It selects that color in the picker, then applies it through
 * ColorPickerUtils.applyColor. That call updates the shared colorHolder, the swatch, the button
 * tint and the hex field.
 */
package app.ui.settings;

import android.view.View;
import android.widget.EditText;

import app.colorpicker.ColorPickerView;
import app.widget.ActionButton;
import kotlin.jvm.internal.Ref;

public final class ColorSwatchClickListener implements View.OnClickListener {
    public final ColorPickerView picker;
    public final int color;
    public final int[]    colorHolder;
    public final View       swatch;
    public final ActionButton button;
    public final EditText     hexInput;
    public final Ref.BooleanRef flag;

    public ColorSwatchClickListener(ColorPickerView picker, int color, int[] colorHolder,
                             View swatch, ActionButton button, EditText hexInput, Ref.BooleanRef flag) {
        this.picker      = picker;
        this.color      = color;
        this.colorHolder  = colorHolder;
        this.swatch   = swatch;
        this.button = button;
        this.hexInput    = hexInput;
        this.flag = flag;
    }

    @Override public final void onClick(View v) {
        // syncText is true, so the hex field is rewritten too, under the flag that marks the edit
        // as programmatic.
        picker.setSelectedColor(color);
        ColorPickerUtils.applyColor(colorHolder, swatch, button, hexInput, flag, color, true);
    }
}
