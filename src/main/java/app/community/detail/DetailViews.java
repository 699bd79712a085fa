package app.community.detail;

import android.view.View;

/**
 * The views TopicPostDetail builds its page in; rootView holds the post's header.
 */
public final class DetailViews {
    public View rootView;
}
