/*
 * Runs a deferred UI action on a TopicBoard, with the constructor's argument order choosing the
 * mode. The (board, boolean, String) constructor gives mode 0, which opens the publish editor
 * prefilled with text. The (board, String, boolean) constructor gives mode 1, which updates the
 * title view and may animate a badge.
 */
package app.topic;

import android.widget.Toast;

import app.theme.AccentColors;
import app.session.AppSettings;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;

public final class BoardTextRunnable implements Runnable {
    public final byte mode;
    public final TopicBoard board;
    public final String text;
    public final boolean flag;

    /**
     * The boolean-before-String argument order selects mode 0, the publish action.
     */
    public BoardTextRunnable(TopicBoard board, boolean flag, String text) {
        this.mode = 0;
        this.board = board;
        this.flag = flag;
        this.text = text;
    }

    /**
     * The String-before-boolean argument order selects mode 1, the title update.
     */
    public BoardTextRunnable(TopicBoard board, String text, boolean flag) {
        this.mode = 1;
        this.board = board;
        this.text = text;
        this.flag = flag;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        boolean flag = this.flag;
        switch (mode) {
            case 0:
                int i = TopicBoard.BOARD_FLAG;
                TopicBoard board = this.board;
                // When the flag is set and the board's ownerOnly field is false, a toast is shown
                // and the editor is not opened.
                if (flag && !board.ownerOnly) {
                    Toast.makeText(board, "此板块仅限机主发布", 0).show();
                    return;
                }
                // The editor is prefilled with this.text; the null and false arguments are passed
                // through unchanged.
                TopicPublish.startWithContent(board, AppSettings.getUsername(),
                        board.boardId, board.boardTitle, null, false, this.text);
                break;

            default:
                int j = TopicBoard.BOARD_FLAG;
                TopicBoard board2 = this.board;
                board2.titleView.setText(this.text);
                // A true flag colors the title with the accent color. A false flag uses the
                // on-accent color resolved against the board context.
                board2.titleView.setTextColor(flag ? AccentColors.getAccentColor() : AccentColors.getOnAccentColor(board2));
                // With a false flag, the badge is made visible at alpha 0 and scale 0.65. It then
                // animates to full opacity and size over 140 ms with no delay.
                if (!flag) {
                    board2.badgeView.setVisibility(0);
                    board2.badgeView.setAlpha(0.0f);
                    board2.badgeView.setScaleX(0.65f);
                    board2.badgeView.setScaleY(0.65f);
                    board2.badgeView.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setStartDelay(0L).setDuration(140L).start();
                }
                // The title fades to full opacity over 130 ms in both flag cases.
                board2.titleView.animate().alpha(1.0f).setDuration(130L).start();
                break;
        }
    }
}
