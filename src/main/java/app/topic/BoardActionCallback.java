/*
 * Handles the result of board network calls for a TopicBoard screen, with the mode byte choosing
 * which call it answers. Mode 0 answers the board detail fetch started from
 * TopicBoardListener.onRefresh: it stops the pull-to-refresh spinners and then fills the board or
 * reports the error. Mode 1 answers an unfollow request, and every other mode answers a follow
 * request. Each branch checks that the activity is not finishing or destroyed before it touches
 * views, because the callback can arrive after the screen has closed.
 */
package app.topic;

import android.widget.Toast;

import app.upload.ResultCallback;
import app.upload.UploadResult;

import com.talverex.sailboat.Activity.community.topic.TopicBoard;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One instance serves one board and one request kind, so several request paths can share this
 * class without separate callback types.
 */
public final class BoardActionCallback implements ResultCallback {
    public final byte mode;
    public final TopicBoard board;

    public BoardActionCallback(TopicBoard board, byte mode) {
        this.mode = mode;
        this.board = board;
    }

    @Override
    public final void onResult(UploadResult result) {
        byte mode = this.mode;
        TopicBoard board = this.board;
        switch (mode) {
            case 0:
                int i = TopicBoard.BOARD_FLAG;
                // The activity may already be gone when the response arrives, so the branch
                // returns before any view or toast is touched.
                if (board.isFinishing() || board.isDestroyed()) return;

                // The spinners are stopped before the result is examined, so they stop on both
                // success and failure. Only panels flagged isApplication that have a refresh
                // layout are affected.
                ArrayList panels = board.panels;
                for (int index = 0, size = panels.size(); index < size; ++index) {
                    Object obj = panels.get(index);
                    TopicBoardPanel panel = (TopicBoardPanel) obj;
                    if (panel.isApplication && panel.refreshLayout != null) {
                        panel.refreshLayout.setRefreshing(false);
                    }
                }

                // Data counts only when the result reports success and carries a payload. A
                // successful result with null data is treated as a failure here.
                JSONObject obj = (JSONObject) (result.isSuccess() && result.data != null ? result.data : null);
                if (obj != null) {
                    // Info, sorts and categories are applied before loaded is set and refreshList
                    // runs, so the list is rebuilt from the new board data.
                    board.applyInfo(obj);
                    board.applySorts(obj.optJSONArray("sorts"));
                    board.applyCategories(obj.optJSONArray("categories"));
                    board.loaded = true;
                    board.refreshList();
                } else if (!board.silent) {
                    board.showError(result.error);
                } else {
                    Toast.makeText(board, result.error, 0).show();
                }
                break;

            case 1:
                int j = TopicBoard.BOARD_FLAG;
                // The pending flag is cleared before the lifecycle check, so it is reset even when
                // the activity has already closed.
                board.followPending = false;
                if (board.isFinishing() || board.isDestroyed()) return;

                // The button is enabled again on both outcomes, so the user can retry after a
                // failure.
                board.followButton.setEnabled(true);
                if (!result.isSuccess()) {
                    Toast.makeText(board, result.error, 0).show();
                    break;
                }
                // On success the followed state becomes false and the follow UI is refreshed
                // before the unfollow toast is shown.
                board.followed.set(false);
                board.updateFollowUi(true);
                Toast.makeText(board, "已取消关注", 0).show();
                break;

            default:
                int k = TopicBoard.BOARD_FLAG;
                // Any mode other than 0 or 1 is treated as a follow request and mirrors the
                // unfollow branch, except that followed is set to true.
                board.followPending = false;
                if (board.isFinishing() || board.isDestroyed()) return;

                board.followButton.setEnabled(true);
                if (!result.isSuccess()) {
                    Toast.makeText(board, result.error, 0).show();
                    break;
                }
                board.followed.set(true);
                board.updateFollowUi(true);
                Toast.makeText(board, "关注成功", 0).show();
                break;
        }
    }
}
