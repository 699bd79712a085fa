package app.reflect;

import java.lang.reflect.Method;

/** Throwable.addSuppressed looked up once by reflection; null where the runtime lacks it. */
public final class AddSuppressedMethod {
    public static final Method method = find();

    private AddSuppressedMethod() {
    }

    private static Method find() {
        try {
            return Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException missing) {
            return null;
        }
    }
}
