package app.holder;

import android.view.View;

/**
 * The two views of a topic card that refreshViews rewrites: the follow button and the stats line.
 */
public final class BadgeView {
    public final View followButton;
    public final View statsText;
    public final byte kind;

    public BadgeView(View followButton, View statsText, byte kind) {
        this.followButton = followButton;
        this.statsText = statsText;
        this.kind = kind;
    }
}
