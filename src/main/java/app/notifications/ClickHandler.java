package app.notifications;

import android.view.View;

/**
 * Forwards every click to owner.invoke(). Both switch branches are identical, so mode has no effect.
 */
public final class ClickHandler implements View.OnClickListener {
    public final byte mode;
    public final DispatchTask2 owner;

    public ClickHandler(DispatchTask2 owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }


    @Override
    public final void onClick(View view) {
        byte mode = this.mode;
        DispatchTask2 owner;
        switch (mode) {
            case 0:
                owner = this.owner;

                owner.invoke();
                break;
            default:
                owner = this.owner;

                owner.invoke();
                break;
        }

    }
}
