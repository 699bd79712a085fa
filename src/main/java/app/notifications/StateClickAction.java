package app.notifications;

import androidx.compose.runtime.MutableState;

/**
 * A feed item's button that runs a request for the item and follows it in two states. Kind 0 is
 * the like box: pending marks the request running (the box takes no clicks meanwhile), done holds
 * whether the item is liked; the callback gets the item, the wanted liked value and the result
 * handler. Kind 1 is the follow-back button: done becomes true once following back succeeded,
 * pending marks the request running; the callback gets the item and the result handler. The
 * result handler takes a Boolean (success) and clears pending.
 */
public final class StateClickAction implements kotlin.jvm.functions.Function0 {
    public final Object callback;
    public final NotificationItem post;
    public final MutableState first;
    public final MutableState second;
    public final byte kind;

    public StateClickAction(Object callback, NotificationItem post, androidx.compose.runtime.State first,
            androidx.compose.runtime.State second, byte kind) {
        this.callback = callback;
        this.post = post;
        this.first = (MutableState) first;
        this.second = (MutableState) second;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            // first: the request is running, second: the item is liked
            boolean liked = ((Boolean) second.getValue()).booleanValue();
            first.setValue(Boolean.TRUE);
            ((kotlin.jvm.functions.Function3) callback).invoke(post, Boolean.valueOf(!liked),
                    new Result(first, second, Boolean.valueOf(!liked)));
        } else {
            // first: following back is running, second: followed back
            first.setValue(Boolean.TRUE);
            ((kotlin.jvm.functions.Function2) callback).invoke(post, new Result(first, second, Boolean.TRUE));
        }
        return kotlin.Unit.INSTANCE;
    }

    /** Clears pending; on success puts value into done. */
    static final class Result implements kotlin.jvm.functions.Function1 {
        final MutableState pending;
        final MutableState done;
        final Boolean value;

        Result(MutableState pending, MutableState done, Boolean value) {
            this.pending = pending;
            this.done = done;
            this.value = value;
        }

        @Override
        public Object invoke(Object success) {
            pending.setValue(Boolean.FALSE);
            if (((Boolean) success).booleanValue()) {
                done.setValue(value);
            }
            return kotlin.Unit.INSTANCE;
        }
    }
}
