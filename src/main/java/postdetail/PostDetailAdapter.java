package postdetail;

/**
 * Type of TopicPostDetail.postAdapter, handed out by PhotographyAccessors.postDetailAdapter. Only
 * its type is named (the screen's field and PhotographyAccessors' getter of it); no code calls a
 * member on it, so it has none.
 */
public final class PostDetailAdapter {
}
