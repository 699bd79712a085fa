package app.community.detail;

import android.view.View;
import android.widget.TextView;

/**
 * The title and text block laid over a video post. slideOffset follows the sheet sliding over it
 * (ViewportHeightSupplier and TopicPostDetailTask shrink the player's bottom inset with it), the
 * window insets land in the four inset fields, and pendingLayout says whether the text shows
 * expanded.
 */
public final class PostDetailOverlay {
    public final View root;
    public final View titleBlock;
    public final TextView contentText;
    public float slideOffset;
    public int topInset;
    public int bottomInset;
    public int leftInset;
    public int rightInset;
    public boolean pendingLayout;

    public PostDetailOverlay(View root, View titleBlock, TextView contentText) {
        this.root = root;
        this.titleBlock = titleBlock;
        this.contentText = contentText;
    }

    // Keeps the overlay clear of the system bars and the display cutout.
    public void updateLayout() {
        root.setPadding(leftInset, topInset, rightInset, bottomInset);
    }
}
