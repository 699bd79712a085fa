package app.ui3;

/**
 * Declares no members. ByteArrayTransformer uses it as a key for ReadOnlyAccessorBase.
 */
public abstract class HostHolder {
}
