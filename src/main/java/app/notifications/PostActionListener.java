package app.notifications;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A click in a feed item that hands the item to its callback: kind 0 is the avatar (onMoreClick),
 * kind 1 the comment button (onCommentClick).
 */
public final class PostActionListener implements Function0 {
    public final Function1 callback;
    public final NotificationItem post;
    public final byte kind;

    public PostActionListener(Function1 callback, NotificationItem post, byte kind) {
        this.callback = callback;
        this.post = post;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        callback.invoke(post);
        return Unit.INSTANCE;
    }
}
