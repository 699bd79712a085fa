package presenter;

/**
 * Presents a post's comments (TopicPostDetail's commentPresenter).
 */
public interface TopicCommentPresenter {
}
