package app.recreate;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.content.res.Configuration;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The reflective handles that recreating an activity below API 28 needs (TaskRunner kind 8). A
 * handle that the platform lacks stays null, and the plain recreate() runs instead.
 */
public final class ActivityRecreator {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /** ActivityThread.performStopActivity with three parameters (token, boolean, reason). */
    public static final Method threadField;
    /** The same stop with two parameters (token, boolean), on older levels. */
    public static final Method instanceField;
    /** Activity.mToken. */
    public static final Field tokenField;
    /** Activity.mMainThread, the ActivityThread. */
    public static final Field recordField;
    /** ActivityThread.requestRelaunchActivity, used on API 26 and 27. */
    public static final Method relaunchMethod;

    static {
        Class<?> activityThread = null;
        try {
            activityThread = Class.forName("android.app.ActivityThread");
        } catch (Throwable e) {
        }
        recordField = field("mMainThread");
        tokenField = field("mToken");
        threadField = method(activityThread, "performStopActivity", IBinder.class, boolean.class, String.class);
        instanceField = method(activityThread, "performStopActivity", IBinder.class, boolean.class);
        int sdk = Build.VERSION.SDK_INT;
        relaunchMethod = sdk == 26 || sdk == 27
                ? method(activityThread, "requestRelaunchActivity", IBinder.class, List.class, List.class,
                        int.class, boolean.class, Configuration.class, Configuration.class, boolean.class,
                        boolean.class)
                : null;
    }

    private ActivityRecreator() {
    }

    private static Field field(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable e) {
            return null;
        }
    }

    private static Method method(Class<?> owner, String name, Class<?>... types) {
        if (owner == null) {
            return null;
        }
        try {
            Method method = owner.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Queues the stop of the recreated activity at the front of the main queue when it is still
     * the one with token; true when queued.
     */
    static boolean queueStop(Object token, int hashCode, Activity activity) {
        try {
            Object current = tokenField.get(activity);
            if (current != token || activity.hashCode() != hashCode) {
                return false;
            }
            Object thread = recordField.get(activity);
            handler.postAtFrontOfQueue(() -> {
                try {
                    if (threadField != null) {
                        threadField.invoke(thread, current, false, "AppCompat recreation");
                    } else {
                        instanceField.invoke(thread, current, false);
                    }
                } catch (RuntimeException e) {
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null
                            && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable e) {
                }
            });
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
