/*
 * Closes a resource after a block has run. A close failure either propagates or, if an exception
 * is already in flight, is attached to it as suppressed.
 */
package app.ui2;

import java.io.Closeable;

public abstract class Closeables {
    public static final void closeSafely(Closeable paramCloseable, Throwable paramThrowable) {
        try {
            if (paramCloseable == null)
                return;
            // With no earlier failure, a close error is the only one, so it propagates.
            if (paramThrowable == null) {
                paramCloseable.close();
                return;
            }
            try {
                paramCloseable.close();
                return;
            } catch (Throwable throwable) {
                ThrowableUtils.addSuppressedSafely(paramThrowable, throwable);
                return;
            }
        } catch (Throwable thrown) {
            // Rethrows close failures unwrapped, checked exceptions included.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
