/*
 * Acts as a single-use value sink for one field. The caller sets fieldInfo and ignoreDefault, then
 * calls one encode method, which forwards the value to the wrapped encoder after casting it
 * according to type. A second encode call on the same instance throws an EncodingException,
 * because hasValue stays true and nothing here resets it.
 */
package app.ui2;

import java.io.IOException;

// Field encoder context implementation
public final class FieldEncoderContext implements encoding.ValueEncoderContext {

    // 0 writes through DirectEncoderContext, any other value through NestedEncoderContext
    public final byte type;
    /**
     * Cast to DirectEncoderContext or NestedEncoderContext depending on type, so a mismatched pair
     * fails with a ClassCastException on the first encode.
     */
    public final encoding.ObjectEncoderContextTarget encoder;
    /**
     * Set before the write is attempted, so a value counts as written even if that write throws.
     */
    public boolean hasValue;
    /**
     * Passed unchanged with every write; this class never assigns it.
     */
    public encoding.FieldDescriptor fieldInfo;
    public boolean ignoreDefault;

    public FieldEncoderContext(encoding.ObjectEncoderContextTarget objectEncoderContext, byte type) {
        this.type = type;
        this.hasValue = false;
        this.ignoreDefault = false;
        this.encoder = objectEncoderContext;
    }

    @Override
    public final encoding.ValueEncoderContext encodeString(String value) throws IOException {
        switch (type) {
            case 0:
                if (hasValue) {
                    throw new encoding.EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                hasValue = true;
                ((DirectEncoderContext) encoder).writeString(fieldInfo, value, ignoreDefault);
                return this;
            default:
                if (hasValue) {
                    throw new encoding.EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                hasValue = true;
                ((nested.NestedEncoderContext) encoder).writeString(fieldInfo, value, ignoreDefault);
                return this;
        }
    }

    @Override
    public final encoding.ValueEncoderContext encodeBoolean(boolean z) throws IOException {
        switch (type) {
            case 0:
                if (hasValue) {
                    throw new encoding.EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                hasValue = true;
                ((DirectEncoderContext) encoder).writeInt(fieldInfo, z ? 1 : 0, ignoreDefault);
                return this;
            default:
                if (hasValue) {
                    throw new encoding.EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                hasValue = true;
                ((nested.NestedEncoderContext) encoder).writeInt(fieldInfo, z ? 1 : 0, ignoreDefault);
                return this;
        }
    }
}
