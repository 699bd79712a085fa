package encoding;

/**
 * The writer a FieldEncoderContext hands its value to: a DirectEncoderContext or a
 * NestedEncoderContext, as the context's type byte says.
 */
public interface ObjectEncoderContextTarget {
}
