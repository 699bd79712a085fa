package app.ui3;

/**
 * Declares no members. ByteArrayTransformer uses it as a key for RegistrarDepth2B.
 */
public abstract class FrameStats {
}
