package app.notifications;

import kotlin.jvm.functions.Function1;

/** A liked-by actor's name, for joining the actors of a feed item's headline. */
public final class ActorNameMapper implements Function1 {
    public final byte kind;

    public ActorNameMapper(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object actor) {
        return ((NotificationLikeActor) actor).name;
    }
}
