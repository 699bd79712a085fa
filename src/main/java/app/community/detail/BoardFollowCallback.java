/*
 * Handles the reply to a board follow request for a TopicCard, in one of two modes chosen by the
 * constructor byte. Both modes drop the result unless boardId still equals board.requestSeq, so
 * only the newest request updates the card, and both end with refreshViews. Mode 0 reads the
 * follow state the server sends back under "board" and, when follow is set and that state arrived,
 * goes on to call onFollowClicked. Any other mode applies the requested follow flag itself and
 * moves the follower count by one.
 */
package app.community.detail;

import android.text.TextUtils;
import android.widget.Toast;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;

import org.json.JSONObject;

import app.upload.ResultCallback;
import app.upload.UploadResult;

public final class BoardFollowCallback implements ResultCallback {
    public final boolean follow;
    /**
     * Matched against board.requestSeq on delivery to tell whether this response belongs to the
     * latest request.
     */
    public final int boardId;
    /**
     * 0 selects the server-state branch; every other value selects the local-toggle branch.
     */
    public final byte mode;
    public final TopicCard board;

    public BoardFollowCallback(TopicCard board, int boardId, boolean follow, byte mode) {
        this.mode = mode;
        this.board = board;
        this.boardId = boardId;
        this.follow = follow;
    }

    @Override
    public final void onResult(UploadResult result) {
        switch (mode) {
            default: {
                TopicPostDetail detail = board.detail;
                // 如果不是最新请求，忽略结果
                if (boardId != board.requestSeq) {
                    return;
                }
                // Cleared only after the sequence check, so a stale response cannot unlock a card
                // whose newer request is still pending.
                board.isLoading = false;
                if (result.isSuccess()) {
                    board.followed = follow;
                    // Clamped at zero: unfollowing with a count of 0 gives 0 + (-1) = -1, which
                    // becomes 0.
                    board.followerCount = Math.max(0, board.followerCount + (follow ? 1 : -1));
                    String boardMsg = board.followed ? "\u5173\u6ce8\u6210\u529f" : "\u5df2\u53d6\u6d88\u5173\u6ce8";
                    Toast.makeText(detail, boardMsg, Toast.LENGTH_SHORT).show();
                } else {
                    String error = result.error;
                    // An error that is null or empty falls back to a fixed message.
                    String boardErr = !TextUtils.isEmpty(error) ? error : "\u64cd\u4f5c\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
                    Toast.makeText(detail, boardErr, Toast.LENGTH_SHORT).show();
                }
                board.refreshViews();
                break;
            }
            case 0: {
                // 如果不是最新请求，忽略结果
                if (boardId != board.requestSeq) {
                    return;
                }
                board.isLoading = false;

                // State is null on failure, on null data, or when the reply has no "board" object.
                JSONObject state = result.isSuccess() && result.data != null ? ((JSONObject) result.data).optJSONObject("board") : null;
                // Only a reply carrying "is_followed" is applied; a missing heat or follower_count
                // keeps the card's current value.
                if (state != null && state.has("is_followed")) {
                    board.followed = state.optBoolean("is_followed", false);
                    board.hasFollowState = true;
                    board.heat = state.optInt("heat", board.heat);
                    board.followerCount = Math.max(0, state.optInt("follower_count", board.followerCount));
                } else if (follow) {
                    String error = result.error;
                    String boardErr = !TextUtils.isEmpty(error) ? error : "\u64cd\u4f5c\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
                    Toast.makeText(board.detail, boardErr, Toast.LENGTH_SHORT).show();
                }
                board.refreshViews();
                // onFollowClicked runs only after the views are refreshed, with follow set and a
                // valid state read.
                if (!follow || state == null || !state.has("is_followed")) {
                    return;
                }
                board.onFollowClicked();
                break;
            }
        }
    }
}
