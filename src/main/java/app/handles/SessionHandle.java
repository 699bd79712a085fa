package app.handles;

/** An open session; close ends it, with the cause when it ends on an error (else null). */
public interface SessionHandle {
    void close(Throwable cause);
}
