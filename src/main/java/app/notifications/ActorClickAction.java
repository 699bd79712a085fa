package app.notifications;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A liked-by actor's avatar click in a feed item: onClick gets the item with the actor's user id
 * in place of its own actor (the action DispatcherChain runs for kind 0).
 */
public final class ActorClickAction implements Function0 {
    private final DispatcherChain action;

    public ActorClickAction(Function1 onClick, NotificationItem post, NotificationLikeActor actor, byte kind) {
        this.action = new DispatcherChain(onClick, post, actor, kind);
    }

    @Override
    public final Object invoke() {
        return action.invoke();
    }
}
