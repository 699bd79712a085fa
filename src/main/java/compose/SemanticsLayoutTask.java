package compose;

import app.host.LayoutView;

/**
 * The accessibility side of a compose view: TaskRunner kind 15 lays out layoutView, then calls
 * checkForSemanticsChanges() and clears layoutPending, which the owner sets when it posts the check.
 */
public abstract class SemanticsLayoutTask {
    public final LayoutView layoutView;
    public boolean layoutPending;

    protected SemanticsLayoutTask(LayoutView layoutView) {
        this.layoutView = layoutView;
    }

    /** Compares the semantics tree with the last one and reports what changed. */
    public abstract void checkForSemanticsChanges();
}
