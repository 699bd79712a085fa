package follow;

/**
 * A follow request the follow list screen keeps (Follow's requestedTag).
 */
public interface FollowRequest {
}
