package app.notifications;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;

/**
 * Posted 500 ms after the publish screen's emoji panel gives way to the keyboard. It ends the
 * animation only when its token is still the screen's latest; a later tap bumps the token, so an
 * older task does nothing. The app bar holder then re-applies the window insets.
 */
public final class DelayedTask implements Runnable {
    public final TopicPublish topicPublish;
    public final CoordinatorLayout actionBarHolder;
    public final int token;
    public final byte kind;

    public DelayedTask(TopicPublish topicPublish, CoordinatorLayout actionBarHolder, int token, byte kind) {
        this.topicPublish = topicPublish;
        this.actionBarHolder = actionBarHolder;
        this.token = token;
        this.kind = kind;
    }

    @Override
    public final void run() {
        TopicPublish topicPublish = this.topicPublish;
        if (topicPublish.animationToken != this.token || !topicPublish.animating) {
            return;
        }
        topicPublish.animating = false;
        ViewCompat.requestApplyInsets(this.actionBarHolder);
    }
}
