package link;

/**
 * The list state a screen keeps for its board list (TopicBoard.listState, as PushCallHelper
 * hands it out). No caller reads into it yet, so it carries no members.
 */
public final class ActivityListState {
}
