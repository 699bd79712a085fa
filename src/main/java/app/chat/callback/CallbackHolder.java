/*
 * Holds a fixed callback and a handler that can be replaced, assigned after construction.
 */
package app.chat.callback;

import app.chat.util.MessageHandler;

public final class CallbackHolder {
    public final TintHolder callback;
    public MessageHandler handler;

    // 创建回调持有者
    public CallbackHolder(TintHolder callback) {
        this.callback = callback;
    }
}
