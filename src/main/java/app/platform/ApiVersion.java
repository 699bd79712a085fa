package app.platform;

/**
 * The Android API level the code runs on, read once by reflection so that plain JVM code can ask
 * too. Null when android.os.Build is not there.
 */
public final class ApiVersion {
    public static final Integer level = readLevel();

    private ApiVersion() {
    }

    private static Integer readLevel() {
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            return value instanceof Integer ? (Integer) value : null;
        } catch (Throwable unavailable) {
            return null;
        }
    }
}
