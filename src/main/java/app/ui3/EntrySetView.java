package app.ui3;

/**
 * Declares no members. ByteArrayTransformer uses it as a key for RegistrarDepth3D.
 */
public abstract class EntrySetView {
}
