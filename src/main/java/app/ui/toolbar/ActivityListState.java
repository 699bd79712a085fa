package app.ui.toolbar;

import conversation.ConversationRecord;

/**
 * Drag state of a glass toolbar button: how far the pointer has moved from where the drag began,
 * the button's measured size, the resting scale and shift that the drag eases away from, and
 * whether a drag is in progress.
 */
public final class ActivityListState {
    public final ConversationRecord offsetX = new ConversationRecord(0.0F);
    public final ConversationRecord offsetY = new ConversationRecord(0.0F);
    public final ConversationRecord width = new ConversationRecord(0.0F);
    public final ConversationRecord height = new ConversationRecord(0.0F);
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public float translationX;
    public float translationY;
    public boolean active;

    public boolean isActive() {
        return active;
    }
}
