package app.notifications;

import app.vote.VoteScreenKt;

/**
 * A keyed composable action; kind picks which screen function renders the key with the handler.
 */
public final class KeyedAction implements a22673.a45711_2 {
    public final a63281.a174_2 handler;
    public final String key;
    public final byte kind;

    public KeyedAction(String str, a63281.a174_2 handler, int i, byte b) {
        this.kind = b;
        this.key = str;
        this.handler = handler;
    }

    @Override
    public final Object a174(Object obj, Object obj2) {
        a46714.a30648_2 composer = (a46714.a30648_2) obj;
        ((Integer) obj2).getClass();
        switch (this.kind) {
            case 0:
                NotificationsKt.notificationText(this.key, this.handler, composer, a46714.a62871_2.a6002(1));
                return a18161.a45711_2.a42688;
            default:
                VoteScreenKt.showImageViewer(this.key, this.handler, composer, a46714.a62871_2.a6002(1));
                return a18161.a45711_2.a42688;
        }
    }
}
