package app.notifications;

import app.chat.ChatMessage;

import kotlin.jvm.functions.Function2;

/**
 * A key function for list entries, selected by kind. Kind 3 keys a chat message row by its local
 * id, which stays the same while the message goes from sending to sent.
 */
public final class RegistrationKey implements Function2 {
    public final byte kind;

    public RegistrationKey(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object index, Object item) {
        switch (kind) {
            case 3:
                return ((ChatMessage) item).localId;
            default:
                return index;
        }
    }
}
