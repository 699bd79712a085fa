package app.playservices;

import java.util.Arrays;

/**
 * One certificate's data as play-services' certificate check compares it (its package-private
 * GoogleCertificates data class): the hash of the first 25 bytes is taken once, and two
 * entries are equal when those hashes and their full bytes match.
 */
public abstract class SettingsPanel {
    private final int headHash;

    protected SettingsPanel(byte[] head) {
        // The head is always the first 25 bytes of the certificate.
        if (head.length != 25) {
            throw new IllegalArgumentException();
        }
        this.headHash = Arrays.hashCode(head);
    }

    public abstract byte[] getBytes();

    @Override
    public final int hashCode() {
        return headHash;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof SettingsPanel)) {
            return false;
        }
        SettingsPanel data = (SettingsPanel) other;
        return data.headHash == headHash && Arrays.equals(getBytes(), data.getBytes());
    }
}
