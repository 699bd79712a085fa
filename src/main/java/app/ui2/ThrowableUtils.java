/*
 * Attaches exception to t as suppressed, using Throwable.addSuppressed when the API level is
 * unknown or at least 19, and otherwise a reflectively resolved method when one exists. Anything
 * thrown on the way is rethrown unchecked.
 */
package app.ui2;

import app.platform.ApiVersion;
import app.reflect.AddSuppressedMethod;

import java.lang.reflect.Method;

public abstract class ThrowableUtils {
    public static void addSuppressedSafely(Throwable t, Throwable exception) {
        try {
            // A null for either argument raises NullPointerException here, which the catch
            // rethrows.
            t.getClass();
            exception.getClass();
            // Self-suppression is skipped because addSuppressed rejects it with
            // IllegalArgumentException.
            if (t != exception) {
                Integer num = ApiVersion.level;
                boolean nativeSupport = true;
                // Level 18 takes the reflective path; a null level counts as native support.
                if (num != null && num.intValue() < 19) {
                    nativeSupport = false;
                }
                if (nativeSupport) {
                    t.addSuppressed(exception);
                    return;
                }
                // Older platforms: fall back to the reflectively resolved method
                Method method = AddSuppressedMethod.method;
                if (method != null) {
                    method.invoke(t, exception);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
