package app.ui.settings;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import app.colorpicker.ColorPickerView;
import app.widget.ActionButton;
import kotlin.jvm.internal.Ref;

/** Applies color changes from typed hex values while keeping picker controls in sync. */
public final class HexColorWatcher implements TextWatcher {

	public final Ref.BooleanRef state;
	public final ColorPickerView picker;
	public final int[] colors;

	public final View view;
	public final ActionButton target;
	public final EditText editText;

	public HexColorWatcher(Ref.BooleanRef state, ColorPickerView picker, int[] colors, View view, ActionButton target, EditText editText) {
		this.state = state;
		this.picker = picker;
		this.colors = colors;
		this.view = view;
		this.target = target;
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Nothing is parsed or applied while state.element is set; the same flag is passed on to
		// applyColor.
		if (state.element) return;

		// A null Editable is parsed as empty text.
		Integer color = ColorPickerUtils.parseHex(s != null ? s.toString() : "");

		// Text that parseHex rejects leaves the picker and colors unchanged, so a half-typed
		// value has no effect.
		if (color != null) {
			int parsed = color;
			// The picker is moved first, then the color is applied to the other controls.
			picker.setSelectedColor(parsed);
			ColorPickerUtils.applyColor(colors, view, target, editText, state, parsed, false);
		}
	}
}
