package app.events;

import android.view.View;

import app.poll.view.PollOptionsEditor;

/**
 * Click listener whose owner is picked by kind. Kind 22 is the poll editor's add button: each tap
 * appends one empty option row (the editor itself ignores taps past its row limit).
 */
public final class ClickAction implements View.OnClickListener {
    public final byte kind;
    public final Object owner;

    public ClickAction(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                ((PollOptionsEditor) this.owner).addOption("");
                return;
        }
    }
}
