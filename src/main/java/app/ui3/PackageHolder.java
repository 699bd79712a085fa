package app.ui3;

/**
 * Declares no members. ByteArrayTransformer uses it as a key for ReflectionGuardDepth3A.
 */
public abstract class PackageHolder {
}
