package app.colorpicker;

/** Told the colour that the user picks on a {@link ColorPickerView}. */
public interface OnColorChangedListener {
    void onColorChanged(int color);
}
