package encoders;

import java.io.IOException;

/**
 * Thrown when a value has no encoder for its type.
 */
public final class EncodingException extends IOException {

    public EncodingException(String message) {
        super(message);
    }
}
