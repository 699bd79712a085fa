/*
 * Bound function reference that unpacks four untyped arguments, forwards them to the bound view's
 * loadNotifications and returns Unit.
 */
package app.notifications;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** Bound reference that forwards to {@link NotificationsView#loadNotifications}. */
public final class MarkStatusLambda extends FunctionReferenceImpl implements Function4 {
    @Override
    public final Object invoke(Object receiver1, Object receiver2, Object receiver3, Object receiver4) {
        String key = (String) receiver1;
        InteractionType type = (InteractionType) receiver2;
        // Any Number works for the count and is truncated to int, so a Long 5 becomes 5 and a
        // Double 2.9 becomes 2.
        int count = ((Number) receiver3).intValue();
        Function1 callback = (Function1) receiver4;
        // These getClass calls reject a null key or callback with NullPointerException before the
        // view is called.
        key.getClass();
        callback.getClass();
        ((NotificationsView) receiver).loadNotifications(key, type, count, callback);
        return Unit.INSTANCE;
    }

    /**
     * The arity, bound target, owner class, name, signature and flags go straight to
     * FunctionReferenceImpl, which supplies the receiver used in invoke.
     */
    public MarkStatusLambda(int arity, Object target, Class owner, String name, String signature, int flags) {
        super(arity, target, owner, name, signature, flags);
    }
}
