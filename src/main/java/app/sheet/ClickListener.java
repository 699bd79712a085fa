package app.sheet;

import android.view.View;

/**
 * Runs its action on every click. kind tells the places that create it apart; every kind runs
 * the action the same way.
 */
public final class ClickListener implements View.OnClickListener {
    public final byte kind;
    public final Runnable action;

    public ClickListener(Runnable action, byte kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // A null action makes the click a no-op.
        if (action != null) {
            action.run();
        }
    }
}
