package app.notifications;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A reference to a NotificationsView method taking 4 arguments, bound to the view. It is loadNotifications.
 */
public final class ViewMethodRef4 extends FunctionReferenceImpl implements Function4 {
    public ViewMethodRef4(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object a, Object b, Object c, Object d) {
        ((NotificationsView) this.receiver).loadNotifications((String) a, (InteractionType) b, ((Number) c).intValue(),
                (kotlin.jvm.functions.Function1) d);
        return Unit.INSTANCE;
    }
}
