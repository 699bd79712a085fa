package encoding;

import java.io.IOException;

/**
 * Writes one value under the field its context was opened for. FieldEncoderContext accepts a
 * single value per field.
 */
public interface ValueEncoderContext {

    ValueEncoderContext encodeString(String value) throws IOException;

    ValueEncoderContext encodeBoolean(boolean value) throws IOException;
}
