package app.ui3;

/**
 * Declares no members. ByteArrayTransformer uses it as a key for SnapshotBuilderSerializer.
 */
public abstract class SnapshotBuilder {
}
