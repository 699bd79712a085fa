package app.ui.settings;

import android.view.View;
import android.widget.EditText;

import app.colorpicker.OnColorChangedListener;
import app.widget.ActionButton;
import kotlin.jvm.internal.Ref;

/** Holds controls and shared state used when the user picks a color. */
public final class ColorPickerState implements OnColorChangedListener {
	/**
	 * The array is stored by reference, not copied, so changes made through any holder of it are
	 * seen by all.
	 */
	public final int[] colors;
	public final EditText editText;
	public final Ref.BooleanRef callback;
	public final View view;
	public final ActionButton target;

	public ColorPickerState(int[] colors, View view, ActionButton target, EditText editText,
							Ref.BooleanRef callback) {
		this.colors = colors;
		this.view = view;
		this.target = target;
		this.editText = editText;
		this.callback = callback;
	}

	/** A colour dragged on the picker is applied and written into the hex field. */
	@Override
	public void onColorChanged(int color) {
		ColorPickerUtils.applyColor(colors, view, target, editText, callback, color, true);
	}
}
