package app.ui3;

/**
 * Declares no members. ByteArrayTransformer uses it as a key for ReflectionGuardDepth6A.
 */
public abstract class TimerStats {
}
