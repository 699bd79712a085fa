/*
 * Keeps the full signature bytes for getBytes, while SettingsPanel gets only the first 25,
 * zero-padded by copyOfRange when shorter.
 */
package app.playservices;

import java.util.Arrays;

public final class PackageSignature extends SettingsPanel {
    public final byte[] signatureBytes;

    public PackageSignature(byte[] signatureBytes) {
        super(Arrays.copyOfRange(signatureBytes, 0, 25));
        this.signatureBytes = signatureBytes;
    }

    @Override
    public final byte[] getBytes() {
        return this.signatureBytes;
    }
}
