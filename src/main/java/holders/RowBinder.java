package holders;

import android.view.View;
import android.widget.CompoundButton;

import app.toggle.ToggleListener;
import callback.BooleanCallback;

/**
 * Binds the switch of a settings row (SettingItem.addRowItem) to the setting's callback: every
 * change of the switch is handed on as the new state, to a ToggleListener or a BooleanCallback.
 */
public final class RowBinder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public final ToggleListener toggleListener;
    public final BooleanCallback callback;

    public RowBinder(ToggleListener toggleListener) {
        this.toggleListener = toggleListener;
        this.callback = null;
    }

    public RowBinder(BooleanCallback callback) {
        this.toggleListener = null;
        this.callback = callback;
    }

    public final void deliver(boolean checked) {
        if (toggleListener != null) {
            toggleListener.onToggled(checked);
        } else if (callback != null) {
            callback.onResult(checked);
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        deliver(checked);
    }

    /** A row that has no switch is clicked instead; a checkable view hands on its state. */
    @Override
    public final void onClick(View view) {
        if (view instanceof android.widget.Checkable) {
            deliver(((android.widget.Checkable) view).isChecked());
        }
    }
}
