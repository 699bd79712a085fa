package app.ui3;

/**
 * Declares no members. ByteArrayTransformer uses it as a key for ReflectionGuardDepth1B.
 */
public abstract class ViewRecord {
}
