package app.playservices;

import app.reflect.Internals;

/**
 * The two certificates that signature checks accept, the Play Store's and Google Play services',
 * taken from play-services-basement (its package-private certificate table, read by name).
 */
public final class SignatureSet {
    public static final SettingsPanel playStoreSignature = fromLibrary("zzc");
    public static final SettingsPanel gmsSignature = fromLibrary("zzd");

    private SignatureSet() {
    }

    private static SettingsPanel fromLibrary(String field) {
        Object certificate = Internals.getStatic("com.google.android.gms.common.zzn", field);
        return new PackageSignature((byte[]) Internals.call(certificate, "zzf"));
    }
}
