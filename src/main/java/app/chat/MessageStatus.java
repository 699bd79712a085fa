package app.chat;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Delivery state of one chat message: SENDING until the server confirms it, then SENT, or FAILED.
 * code is the number kept in the message store; entries lists the states in declaration order.
 */
public enum MessageStatus {
    SENDING(0),
    SENT(1),
    FAILED(2);

    public static final List<MessageStatus> entries = Collections.unmodifiableList(Arrays.asList(values()));

    public final int code;

    MessageStatus(int code) {
        this.code = code;
    }
}
