package replies;

/**
 * The adapter of the user's replies (MyRepliesActivity's replyAdapter).
 */
public interface ReplyListAdapter {
}
