package app.host;

import androidx.compose.ui.node.Owner;
import androidx.compose.ui.semantics.SemanticsOwner;

import rect.RectTracker;

/**
 * A compose view as its accessibility and content capture passes see it: they lay it out before
 * reading its semantics tree. Both calls go to the view's owner (the compose host view).
 */
public final class LayoutView {
    public final Owner owner;
    /** The rect callbacks of the nodes laid out in this view (layout attachments register there). */
    private final RectTracker rectManager = new RectTracker();

    public LayoutView(Owner owner) {
        this.owner = owner;
    }

    /** Measures and lays out whatever is pending; with sendPointerUpdate a pointer update follows. */
    public void measureAndLayout(boolean sendPointerUpdate) {
        owner.measureAndLayout(sendPointerUpdate);
    }

    public SemanticsOwner getSemanticsOwner() {
        return owner.getSemanticsOwner();
    }

    public RectTracker getRectManager() {
        return rectManager;
    }
}
