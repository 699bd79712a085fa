/*
 * Drives a TopicBoard's card from a ValueAnimator. On each frame it reads the animated Integer and
 * uses the type byte chosen at construction to pick the target: type 0 sets the value as the
 * card's background colour, and any other type sets it as the card's layout width.
 */
package app.topic;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.talverex.sailboat.Activity.community.topic.TopicBoard;

public final class BoardAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte type;
    public final TopicBoard board;

    public BoardAnimationListener(TopicBoard board, byte type) {
        this.type = type;
        this.board = board;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.type) {
            case 0:
                int i = TopicBoard.BOARD_FLAG;
                this.board.card.setCardBackgroundColor(((Integer) animation.getAnimatedValue()).intValue());
                break;
            default:
                int i2 = TopicBoard.BOARD_FLAG;
                ViewGroup.LayoutParams layoutParams = this.board.card.getLayoutParams();
                // The width branch needs the card to have layout params already; until it does,
                // the frame is skipped rather than new params being created.
                if (layoutParams != null) {
                    layoutParams.width = ((Integer) animation.getAnimatedValue()).intValue();
                    this.board.card.setLayoutParams(layoutParams);
                    break;
                }
                break;
        }
    }
}
