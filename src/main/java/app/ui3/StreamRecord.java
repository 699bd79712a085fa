package app.ui3;

/**
 * Declares no members. ByteArrayTransformer uses it as a key for ChainedSerializer4Second.
 */
public abstract class StreamRecord {
}
