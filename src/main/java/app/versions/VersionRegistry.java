package app.versions;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Versions of bundled libraries, read once from the "/NAME.properties" resource that each ships
 * (key "version"); "UNKNOWN" when the resource or key is missing.
 */
public final class VersionRegistry {
    public static final VersionRegistry instance = new VersionRegistry();

    private final ConcurrentHashMap<String, String> versions = new ConcurrentHashMap<>();

    private VersionRegistry() {
    }

    public String getVersion(String libraryName) {
        String cached = versions.get(libraryName);
        if (cached != null) {
            return cached;
        }
        String version = null;
        try (InputStream in = VersionRegistry.class.getResourceAsStream("/" + libraryName + ".properties")) {
            if (in != null) {
                Properties properties = new Properties();
                properties.load(in);
                version = properties.getProperty("version");
            }
        } catch (IOException ignored) {
            // An unreadable resource counts as missing.
        }
        if (version == null) {
            version = "UNKNOWN";
        }
        versions.put(libraryName, version);
        return version;
    }
}
