package drafts;

/**
 * The adapter of the post drafts list (PostDraftsActivity's draftAdapter).
 */
public interface DraftListAdapter {
}
