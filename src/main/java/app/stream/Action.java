package app.stream;

/**
 * The buffer a sample read fills (PositionProvider.readSample). status holds its flags; 4 marks
 * the end of the stream.
 */
public final class Action {
    public int status;
}
