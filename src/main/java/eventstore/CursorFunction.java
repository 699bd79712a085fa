package eventstore;

/**
 * A step run against the event database: a cursor to read, or the database itself inside a
 * transaction.
 */
public interface CursorFunction {
    Object apply(Object input);
}
