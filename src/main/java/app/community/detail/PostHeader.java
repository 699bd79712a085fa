package app.community.detail;

import android.view.View;
import android.widget.TextView;

/**
 * The header above TopicPostDetail's replies: the post's title, shown in titleView under root.
 * bind keeps the post it shows and the preferences it was bound with.
 */
public final class PostHeader {
    public View root;
    public TextView titleView;
    public Object prefs;
    public long postId;

    public void bind(View root, String title, Object prefs, long postId) {
        this.root = root;
        this.prefs = prefs;
        this.postId = postId;
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
