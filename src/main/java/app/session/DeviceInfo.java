/*
 * Builds sanitised device names once at class load and provides a persistent per-installation id.
 * Both names keep only printable ASCII, fall back to "Android" when empty and are cut to 80
 * characters. getInstallationId caches its id in a volatile field. Under the class lock, it reuses
 * the id stored in the "device_identity" preferences or creates and saves a new random one.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.talverex.sailboat.materialColor;

import java.security.SecureRandom;

public abstract class DeviceInfo {
    public static volatile String installationId;

    public static final String deviceDisplayName;
    public static final String deviceModel;

    static {
        String manufacturer = Build.MANUFACTURER;
        // A null manufacturer becomes "Android", so with no model the display name is also
        // "Android".
        String safeManufacturer = manufacturer == null ? "Android" : manufacturer.trim();
        String rawModel = Build.MODEL;
        String model = rawModel == null ? "" : rawModel.trim();
        String rawDeviceName = (safeManufacturer + " " + model).trim();
        String deviceName = stripNonPrintable(rawDeviceName);
        if (deviceName.isEmpty()) {
            deviceName = "Android";
        }
        // Example: an 85-character name keeps its first 80 characters.
        deviceDisplayName = deviceName.substring(0, Math.min(deviceName.length(), 80));

        // deviceModel uses only the model, without the manufacturer.
        String modelName = stripNonPrintable(rawModel != null ? rawModel.trim() : "");
        if (modelName.isEmpty()) {
            modelName = "Android";
        }
        deviceModel = modelName.substring(0, Math.min(modelName.length(), 80));
    }

    public static String stripNonPrintable(String value) {
        StringBuilder builder = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            // Keeps space through tilde and drops control and non-ASCII characters, such as
            // accented or CJK letters; the trim afterwards removes spaces left at the edges.
            if (ch >= 32 && ch <= 126) {
                builder.append(ch);
            }
        }
        return builder.toString().trim();
    }

    public static String getInstallationId() {
        String currentInstallationId = installationId;
        // The fast path reads the volatile field once without locking; the lock is taken only
        // while no id is set.
        if (currentInstallationId != null && !currentInstallationId.isEmpty()) {
            return currentInstallationId;
        }
        synchronized (DeviceInfo.class) {
            // Checked again inside the lock, so two threads cannot each generate a different id.
            if (installationId == null || installationId.isEmpty()) {
                SharedPreferences prefs = materialColor.getAppContext()
                        .getSharedPreferences("device_identity", Context.MODE_PRIVATE);
                String savedInstallationId = prefs.getString("installation_id", "");
                // A stored id is only reused when it is 64 lowercase hex characters
                boolean valid = savedInstallationId != null && savedInstallationId.length() == 64;
                if (valid) {
                    for (int i = 0; i < savedInstallationId.length(); i++) {
                        char ch = savedInstallationId.charAt(i);
                        // Uppercase hex fails this test, so a stored id containing it is replaced.
                        if (!((ch >= '0' && ch <= '9') || (ch >= 'a' && ch <= 'f'))) {
                            valid = false;
                            break;
                        }
                    }
                }
                if (!valid) {
                    // 32 random bytes make 64 hex digits at two per byte, matching the length
                    // check; the new id is saved so later runs reuse it.
                    byte[] bytes = new byte[32];
                    new SecureRandom().nextBytes(bytes);
                    savedInstallationId = SessionUtils.toHex(bytes);
                    prefs.edit().putString("installation_id", savedInstallationId).apply();
                }
                installationId = savedInstallationId;
            }
            return installationId;
        }
    }

}
