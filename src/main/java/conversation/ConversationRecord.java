package conversation;

/**
 * A row whose phases hand out awaitable tasks: getDeadlineText() gives the phases, and
 * getPhaseLabel(i) the task of phase i (an app.topic.presenter.ApiRequestTask).
 */
public interface ConversationRecord {
    Phases getDeadlineText();

    interface Phases {
        Object getPhaseLabel(int index);
    }
}
