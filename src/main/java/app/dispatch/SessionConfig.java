package app.dispatch;

import java.util.concurrent.Executor;

/** Settings of a texture session. */
public final class SessionConfig {

    private SessionConfig() {
    }

    /** The executor a session's surface callbacks run on. */
    public interface Options extends Executor {
    }
}
