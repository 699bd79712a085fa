package app.ui3;

/**
 * Declares no members. ByteArrayTransformer uses it as a key for RejectingConsumerE.
 */
public abstract class ListenerHolder {
}
