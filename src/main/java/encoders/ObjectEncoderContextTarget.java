package encoders;

import java.io.IOException;

/**
 * The target an object encoder writes its fields into, one descriptor and value at a time.
 */
public interface ObjectEncoderContextTarget {

    ObjectEncoderContextTarget add(FieldDescriptor field, Object value) throws IOException;
}
