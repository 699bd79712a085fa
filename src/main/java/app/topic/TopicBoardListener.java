/*
 * Bridges several TopicBoard callback interfaces to board actions. Tab selection either refreshes
 * the already shown tab or pages to the chosen one. A pull-to-refresh starts the board detail
 * fetch, whose answer goes to BoardActionCallback in mode 0. Picks are delegated to
 * TopicBoard.onPicked, and a string selection is parsed as a post id and opened.
 */
package app.topic;

import app.callback2.SelectionListener;
import app.community.feed.StringCallback;
import app.discover.PickCallback;
import app.order.PagerUtils;
import app.refresh.PullToRefreshCondition;
import app.refresh.RefreshListener;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;

import java.util.ArrayList;

public final class TopicBoardListener implements SelectionListener, PickCallback, PullToRefreshCondition, RefreshListener, StringCallback {
    public final byte mode;
    public final TopicBoard board;

    public TopicBoardListener(TopicBoard board, byte mode) {
        this.mode = mode;
        this.board = board;
    }

    @Override
    public void onSelected(int index) {
        int i = TopicBoard.BOARD_FLAG;
        TopicBoard board = this.board;
        ArrayList tabPanels = board.tabPanels;
        // Indexes outside the tab list are ignored.
        if (index < 0 || index >= tabPanels.size()) return;

        board.currentTabKey = ((TopicBoardPanel) tabPanels.get(index)).tabKey;
        // Selecting the tab already shown refreshes it. Selecting another tab clears
        // ignoreSelection and animates the pager there.
        if (board.viewPager.getCurrentItem() == index) {
            board.refreshTab();
        } else {
            board.ignoreSelection = false;
            PagerUtils.smoothScrollToPage(board.viewPager, index);
        }
    }

    @Override
    public void onRefresh() {
        int i = TopicBoard.BOARD_FLAG;
        TopicBoard board = this.board;
        // The board id is passed to the fetch, and its result arrives in the mode-0 callback,
        // which stops the spinners and applies the data.
        board.presenter.fetchBoardDetail(board.boardId, new BoardActionCallback(board, (byte) 0));
    }

    @Override
    public boolean canPull() {
        // Every mode returns the same value: true while the tab state is active or the board is
        // busy.
        byte mode = this.mode;
        TopicBoard board = this.board;
        switch (mode) {
            case 2:
                return board.tabState.active || board.busy;
            case 3:
                return board.tabState.active || board.busy;
            default:
                return board.tabState.active || board.busy;
        }
    }

    @Override
    public void onSelected(int index, String key, String value) {
        TopicBoard.onPicked(index, this.board, key, value);
    }

    @Override
    public void onSelected(String value) {
        TopicBoard board = this.board;
        try {
            // A value such as "123" opens post 123. A non-numeric value throws
            // NumberFormatException, which is caught, so nothing happens.
            TopicPostDetail.open(board, Long.parseLong(value));
        } catch (NumberFormatException ignored) {
        }
    }
}
