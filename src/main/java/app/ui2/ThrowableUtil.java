/*
 * Bridges Kotlin results and Java exceptions: throwIfFailure rethrows the exception held by a
 * failed result and otherwise returns, and wrapThrowable packs a throwable into a failure.
 */
package app.ui2;


public abstract class ThrowableUtil {
public static final void throwIfFailure(Object result) {
        if (result instanceof kotlin.Result.Failure) {
            try {
                throw ((kotlin.Result.Failure) result).exception;
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        }
    }

    public static final kotlin.Result.Failure wrapThrowable(Throwable t) {
        // getClass() makes a null throwable fail here instead of being wrapped.
        t.getClass();
        return new kotlin.Result.Failure(t);
    }

    // Rethrows any throwable without declaring it.
    private static  <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
