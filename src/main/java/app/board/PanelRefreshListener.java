package app.board;

import app.refresh.RefreshListener;
import app.topic.TopicBoardPanel;

import com.talverex.sailboat.Activity.community.topic.TopicBoard;

/**
 * Pull-to-refresh of one TopicBoard list tab: the tab starts again from its first page.
 */
public final class PanelRefreshListener implements RefreshListener {
    public final TopicBoardPanel panel;
    public final TopicBoard board;
    public final byte mode;

    public PanelRefreshListener(TopicBoardPanel panel, TopicBoard board, byte mode) {
        this.panel = panel;
        this.board = board;
        this.mode = mode;
    }

    @Override
    public void onRefresh() {
        // The spinner is already showing from the gesture, so no extra progress is asked for.
        board.applyTopicBoard(panel, false);
    }
}
