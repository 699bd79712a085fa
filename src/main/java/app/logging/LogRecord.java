package app.logging;

/** One logged unit of work, known in the log by its name. */
public final class LogRecord {
    public final String name;

    public LogRecord(String name) {
        this.name = name;
    }
}
