package app.upload;

import okhttp3.WebSocket;

/**
 * Runs one of the session's steps: connect, auth timeout or scheduled reconnect.
 */
public final class SessionTimeoutTask implements Runnable {
    /**
     * 0 connects, 1 handles auth timeout, and any other value is a scheduled reconnect.
     */
    public final byte kind;
    public final ChatSocketClient session;

    /**
     * Creates a new runnable task.
     *
     * @param ChatSocketClient the session to act on
     * @param kind which step {@link #run()} performs
     */
    public SessionTimeoutTask(ChatSocketClient ChatSocketClient, byte kind) {
        this.kind = kind;
        this.session = ChatSocketClient;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                session.connect();
            } break;

            case 1: {
                WebSocket socket;
                synchronized (session) {
                    // Skips if the session stopped, authenticated in time or lost its socket. The
                    // socket is read under the lock and failed outside it.
                    if (session.stopped || session.authenticated || session.socket == null) {
                        return;
                    }
                    socket = session.socket;
                }
                session.onSocketFailure(socket, "auth_timeout");
            } break;

            default: {
                synchronized (session) {
                    // Cleared before the early return so a later reconnect can be scheduled again.
                    session.reconnectScheduled = false;
                    // Skips if already connecting or connected, so two connections are never
                    // opened.
                    if (session.stopped || session.connecting || session.socket != null) {
                        return;
                    }
                }
                session.connect();
            }
        }
    }
}
