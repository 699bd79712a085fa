package encoding;

/**
 * The options an encoder is handed along with the data it writes.
 */
public final class EncodeOptions {
}
