/*
 * A CompoundButton handed to checked-change listeners that reports its owner view's checked state:
 * kind 0 reads a ToggleSwitch and any other kind reads a ToggleSwitchView.
 */
package app.ui.settings;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import ui.toggle.ToggleSwitchView;

public final class ToggleAdapter extends CompoundButton {
	public final byte kind;
	public final View owner;

	public ToggleAdapter(View owner, Context context, byte kind) {
		super(context);
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public CharSequence getText() {
		// Only kind 0 supplies its owner's display text; other kinds return the button's own text.
		switch (kind) {
			case 0:
				return ((ToggleSwitch) owner).getDisplayText();
			default:
				return super.getText();
		}
	}

	@Override
	public final boolean isChecked() {
		// CompoundButton's constructor asks for the drawable state before owner is set.
		if (owner == null) return false;
		switch (kind) {
			case 0:
				return ((ToggleSwitch) owner).checked;
			default:
				return ((ToggleSwitchView) owner).checked;
		}
	}
}
