package app.ui3;

/**
 * Declares no members. ByteArrayTransformer uses it as a key for ReflectionGuardDepth1A.
 */
public abstract class ReflectionRecord {
}
