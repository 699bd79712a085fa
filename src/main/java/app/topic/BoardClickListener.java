/*
 * Turns clicks on a TopicBoard screen into actions, with the mode byte fixed at construction
 * choosing the action. Mode 0 scrolls the relevant panel back to the top, mode 1 opens board
 * search, mode 2 opens the owner's profile and mode 3 reloads the board. Mode 4 and every other
 * mode open the publish screen. The profile and publish paths check the session first and send the
 * user to login when needed.
 */
package app.topic;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import app.discover.CollectionPage;
import app.discover.RankingPageView;
import app.session.AppSettings;
import app.session.SessionUtils;

import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.community.topic.search;

import java.util.ArrayList;

public final class BoardClickListener implements View.OnClickListener {
    public final byte mode;
    public final TopicBoard board;

    public BoardClickListener(TopicBoard board, byte mode) {
        this.mode = mode;
        this.board = board;
    }

    @Override
    public final void onClick(View view) {
        byte mode = this.mode;
        TopicBoard board = this.board;
        switch (mode) {
            case 0:
                int i = TopicBoard.BOARD_FLAG;

                // The app bar is expanded, with animation, before the content scrolls, so the
                // header is fully visible once the list reaches the top.
                AppBarLayout bar = board.appBar;
                if (bar != null) {
                    bar.setExpanded(true, true);
                }

                // While the tab state is active, the panel registered under "parameters" is
                // scrolled instead of the current panel. A null panel means there is nothing to
                // scroll.
                TopicBoardPanel panel = board.tabState.active
                        ? (TopicBoardPanel) board.panelMap.get("parameters")
                        : board.currentPanel();
                if (panel == null) return;

                // Scroll targets are tried in order: ranking page, then scroll view, then recycler
                // view. The first one present is used and the rest are skipped.
                RankingPageView rankingPage = panel.listPanel;
                if (rankingPage != null) {
                    CollectionPage page = rankingPage.getCurrentTab();
                    if (page != null) {
                        page.recyclerView.smoothScrollToPosition(0);
                    }
                    return;
                }

                NestedScrollView scroll = panel.scrollView;
                if (scroll != null) {
                    // Scrolling by the negated current offsets lands at (0, 0). For example, a
                    // scrollY of 900 scrolls by -900.
                    scroll.smoothScrollBy(0 - scroll.getScrollX(), 0 - scroll.getScrollY());
                    return;
                }

                RecyclerView list = panel.recyclerView;
                if (list != null) {
                    list.smoothScrollToPosition(0);
                }
                break;

            case 1:
                int j = TopicBoard.BOARD_FLAG;
                int id = board.boardId;
                ArrayList results = search.results;
                // Search opens only for a positive board id, so a board that has not loaded its id
                // yet does nothing here.
                if (id > 0) {
                    Intent intent = new Intent(board, search.class);
                    intent.putExtra("extra_board_id", id);
                    board.startActivity(intent);
                }
                break;

            case 2:
                int k = TopicBoard.BOARD_FLAG;
                if (TextUtils.isEmpty(board.userId)) return;

                String userId = board.userId;
                if (TextUtils.isEmpty(userId)) {
                    Toast.makeText(board, "无法获取用户 ID", 0).show();
                    return;
                }
                // The profile opens only when requireLogin returns true for the current session.
                if (SessionUtils.requireLogin(board)) {
                    Profile.openProfile(board, userId);
                }
                break;

            case 3:
                int m = TopicBoard.BOARD_FLAG;
                board.reloadBoard();
                break;

            case 4:
                int n = TopicBoard.BOARD_FLAG;
                // Publishing is gated first by the board's canPublish flag and then by login
                // state. A logged-out user is redirected to login instead of reaching the editor.
                if (!board.canPublish) return;

                if (!SessionUtils.isLoggedIn()) {
                    SessionUtils.redirectToLogin(board);
                    return;
                }
                String username = AppSettings.getUsername();
                // The editor receives the board id, the stored username and the board title.
                TopicPublish.start(board.boardId, board, username, board.boardTitle);
                break;

            default:
                int i2 = TopicBoard.BOARD_FLAG;
                if (!board.canPublish) return;

                if (!SessionUtils.isLoggedIn()) {
                    SessionUtils.redirectToLogin(board);
                    return;
                }
                String name2 = AppSettings.getUsername();
                TopicPublish.start(board.boardId, board, name2, board.boardTitle);
                break;
        }
    }
}
