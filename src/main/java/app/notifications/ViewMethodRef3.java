package app.notifications;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A reference to a NotificationsView method taking 3 arguments, bound to the view. kind 0 is likeNotification.
 */
public final class ViewMethodRef3 extends FunctionReferenceImpl implements Function3 {
    public final byte kind;

    /**
     * The first six arguments go unchanged to FunctionReferenceImpl; only kind is kept, as the
     * method selector.
     */
    public ViewMethodRef3(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object a, Object b, Object c) {
        NotificationsView view = (NotificationsView) this.receiver;
        switch (kind) {
            case 0:
                view.likeNotification((NotificationItem) a, (Boolean) b, (kotlin.jvm.functions.Function1) c);
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
