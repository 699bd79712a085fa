package app.ui3;

/**
 * Declares no members. ByteArrayTransformer uses it as a key for ReflectionGuardDepth2C.
 */
public abstract class DrawableHolder2 {
}
