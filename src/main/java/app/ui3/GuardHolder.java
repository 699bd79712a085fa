package app.ui3;

/**
 * Declares no members. ByteArrayTransformer uses it as a key for RegistrarDepth1.
 */
public abstract class GuardHolder {
}
