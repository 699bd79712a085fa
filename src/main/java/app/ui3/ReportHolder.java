package app.ui3;

/**
 * Declares no members. ByteArrayTransformer uses it as a key for ThrowingBiConsumer8.
 */
public abstract class ReportHolder {
}
