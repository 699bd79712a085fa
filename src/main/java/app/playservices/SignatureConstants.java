/*
 * The two signatures SignatureVerifier compares against; isTrustedPackage may check index 0 alone.
 */
package app.playservices;

public abstract class SignatureConstants {
    public static final SettingsPanel[] knownSignatures;

    static {
        knownSignatures = new SettingsPanel[]{SignatureSet.playStoreSignature, SignatureSet.gmsSignature};
    }
}
