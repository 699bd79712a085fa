package encoding;

import java.io.IOException;

/**
 * Thrown when a value cannot be encoded, for example a second value in one field context.
 */
public final class EncodingException extends IOException {

    public EncodingException(String message) {
        super(message);
    }
}
