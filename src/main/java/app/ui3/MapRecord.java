package app.ui3;

/**
 * Declares no members. ByteArrayTransformer uses it as a key for MapRecordSerializer.
 */
public abstract class MapRecord {
}
