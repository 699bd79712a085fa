package follow;

/**
 * The adapter of the follow lists (Follow's adapter and listAdapter).
 */
public interface FollowListAdapter {
    void notifyDataChanged();
}
