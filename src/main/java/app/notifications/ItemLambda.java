package app.notifications;

/**
 * The keys and content types of NotificationListBuilder's items. The per-row kinds take the row:
 * kinds 4, 9 and 12 give a notification's stableKey, 7 a conversation's stableKey, 5, 10 and 1 the
 * content type "notification", 8 "chat". The state kinds (6 loading, 3 error, 11 empty, 2 load
 * more) give the state item's own key.
 */
public final class ItemLambda implements kotlin.jvm.functions.Function1 {
    public final byte kind;

    public ItemLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 4:
            case 9:
            case 12:
                return ((NotificationItem) value).stableKey;
            case 7:
                return ((ChatConversationItem) value).stableKey;
            case 1:
            case 5:
            case 10:
                return "notification";
            case 8:
                return "chat";
            case 6:
                return "notification-loading";
            case 3:
                return "notification-error";
            case 11:
                return "notification-empty";
            default:
                return "notification-load-more";
        }
    }
}
