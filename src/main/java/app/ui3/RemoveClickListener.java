package app.ui3;

import android.view.View;

import java.util.function.Consumer;

/**
 * Click listener of the favorite sheet's remove button: hands the save action a negative folder
 * id, which it sends as a removal.
 */
public final class RemoveClickListener implements View.OnClickListener {
	public final Consumer action;
	public final byte kind;

	public RemoveClickListener(Consumer action, byte kind) {
		this.action = action;
		this.kind = kind;
	}

	@Override
	public void onClick(View view) {
		action.accept(-1L);
	}
}
