package app.notifications;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A reference to a NotificationsView method taking 2 arguments, bound to the view. kind picks the method: 0 followBackNotification, 1 deleteChatConversation.
 */
public final class ViewMethodRef2 extends FunctionReferenceImpl implements Function2 {
    public final byte kind;

    /**
     * The first six arguments go unchanged to FunctionReferenceImpl; only kind is kept, as the
     * method selector.
     */
    public ViewMethodRef2(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        NotificationsView view = (NotificationsView) this.receiver;
        switch (kind) {
            case 0:
                view.followBackNotification((NotificationItem) a, (kotlin.jvm.functions.Function1) b);
                break;
            case 1:
                view.deleteChatConversation((ChatConversationItem) a, (kotlin.jvm.functions.Function1) b);
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
