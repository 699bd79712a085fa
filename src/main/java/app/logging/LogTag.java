package app.logging;

/** The queue a logged unit of work runs on; its name starts each log line. */
public final class LogTag {
    public final String name;

    public LogTag(String name) {
        this.name = name;
    }
}
