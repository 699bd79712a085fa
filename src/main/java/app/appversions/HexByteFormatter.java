package app.appversions;

import kotlin.jvm.functions.Function1;

/**
 * Text of one digest byte when a digest is joined into a string (variant 2: two lower-case hex
 * digits, e.g. 10 gives "0a" and -1 gives "ff").
 */
public final class HexByteFormatter implements Function1 {

    public final byte variant;

    public HexByteFormatter(byte variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object b) {
        return String.format("%02x", (Byte) b);
    }
}
