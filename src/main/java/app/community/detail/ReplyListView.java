package app.community.detail;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * TopicPostDetail's list of the post and its replies.
 */
public class ReplyListView extends RecyclerView {

    public ReplyListView(Context context) {
        super(context);
    }

    /** Jumps to the row at position, 0 being the post itself. */
    public void scrollTo(int position) {
        scrollToPosition(position);
    }
}
