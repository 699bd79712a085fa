package toolbar;

import app.ui.toolbar.ToolbarAction;

/** Collects a top bar's options and actions before it is installed. */
public final class ToolbarSpec {
    public final ToolbarOptions options = new ToolbarOptions();

    public void addAction(ToolbarAction action) {
        options.actions.add(action);
    }

    public ToolbarOptions build() {
        return options;
    }
}
