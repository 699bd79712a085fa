package app.notifications;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A reference to a NotificationsView method taking 1 argument, bound to the view. kind picks the method: 0 showNotificationReplyDialog, 1 confirmClearNotifications, 2 loadChatConversations, 3 openChatConversation, 4 openNotification, 5 openNotificationActorProfile.
 */
public final class ViewMethodRef1 extends FunctionReferenceImpl implements Function1 {
    public final byte kind;

    /**
     * The first six arguments go unchanged to FunctionReferenceImpl; only kind is kept, as the
     * method selector.
     */
    public ViewMethodRef1(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object a) {
        NotificationsView view = (NotificationsView) this.receiver;
        switch (kind) {
            case 0:
                view.showNotificationReplyDialog((NotificationItem) a);
                break;
            case 1:
                view.confirmClearNotifications((kotlin.jvm.functions.Function1) a);
                break;
            case 2:
                view.loadChatConversations((kotlin.jvm.functions.Function1) a);
                break;
            case 3:
                view.openChatConversation((ChatConversationItem) a);
                break;
            case 4:
                view.openNotification((NotificationItem) a);
                break;
            case 5:
                view.openNotificationActorProfile((NotificationItem) a);
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
