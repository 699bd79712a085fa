package app.ui3;

/**
 * Declares no members. ByteArrayTransformer uses it as a key for ReflectionGuardDepth5A.
 */
public abstract class ReflectionHolder {
}
