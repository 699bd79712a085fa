package app.galaxy.ui;

import android.view.View;

/**
 * Clicks that close an EditableCardPanel: kind 0 lands on the overlay outside the panel, kind 1
 * on the panel's collapse button.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final byte kind;
    public final EditableCardPanel panel;

    public ActionClickListener(EditableCardPanel panel, byte kind) {
        this.kind = kind;
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        panel.dismiss();
    }
}
