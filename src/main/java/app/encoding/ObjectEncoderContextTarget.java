package app.encoding;

import java.io.IOException;

/**
 * Where an object's encoder writes its fields.
 */
public interface ObjectEncoderContextTarget {

    /** Writes value as the field that descriptor names; returns this target for chaining. */
    ObjectEncoderContextTarget add(FieldDescriptor descriptor, Object value) throws IOException;
}
