package comment;

/**
 * The adapter of a post's comments (TopicPostDetail's commentAdapter).
 */
public interface CommentAdapter {
}
