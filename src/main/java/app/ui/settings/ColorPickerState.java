package app.ui.settings;

import android.view.View;
import android.widget.EditText;

import app.colorpicker.OnColorChangedListener;
import app.widget.ActionButton;
import Equality.FlowActiveFlag;

/** Holds controls and shared state used when the user picks a color. */
public final class ColorPickerState implements OnColorChangedListener {
	/**
	 * The array is stored by reference, not copied, so changes made through any holder of it are
	 * seen by all.
	 */
	public final int[] colors;
	public final EditText editText;
	public final FlowActiveFlag callback;
	public final View view;
	public final ActionButton target;

	public ColorPickerState(int[] colors, View view, ActionButton target, EditText editText,
							FlowActiveFlag callback) {
		this.colors = colors;
		this.view = view;
		this.target = target;
		this.editText = editText;
		this.callback = callback;
	}
}
