/*
 * Holds one comment view on the overlay with its lane index and width. Its speed is the only field
 * that can change after construction.
 */
package app.live.view;

import app.emoji2.AutoLinkTextView;

public final class CommentSlot {
    public final AutoLinkTextView view;
    public final int lane;
    public final int width;
    public float speed;

    public CommentSlot(AutoLinkTextView view, int lane, int width, float speed) {
        this.view = view;
        this.lane = lane;
        this.width = width;
        this.speed = speed;
    }
}
