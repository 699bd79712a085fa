package app.ui.host;

import java.lang.reflect.Method;

/**
 * Reads the system's "show layout bounds" developer setting (the debug.layout property) through
 * android.os.SystemProperties, which apps reach only by reflection.
 */
public final class LayoutBounds {
    private static Method getBooleanMethod;

    private LayoutBounds() {
    }

    /** False when the property can't be read. */
    public static boolean isShowing() {
        try {
            if (HostView.propertiesClass == null) {
                HostView.propertiesClass = Class.forName("android.os.SystemProperties");
                getBooleanMethod = HostView.propertiesClass.getDeclaredMethod("getBoolean", String.class, Boolean.TYPE);
            }
            Object value = getBooleanMethod != null ? getBooleanMethod.invoke(null, "debug.layout", false) : null;
            return Boolean.TRUE.equals(value);
        } catch (Exception e) {
            return false;
        }
    }
}
