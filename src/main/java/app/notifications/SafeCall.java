/*
 * Zero-argument wrapper whose mode byte selects how inner is invoked: mode 0 calls it only when it
 * is non-null and returns Unit, mode 1 returns its result cast to Handler, and any other mode
 * returns its result as a List.
 */
package app.notifications;

import android.os.Handler;

import kotlin.jvm.functions.Function0;
import kotlin.collections.EmptyList;
import kotlin.Unit;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class SafeCall implements Function0 {

    public final Function0 inner;

    public final byte mode;

    public SafeCall(Function0 inner, byte mode) {
        this.mode = mode;
        this.inner = inner;
    }

    @Override
    public final Object invoke() {
        Function0 invoker = inner;
        switch(mode) {
            case 0: {
                if (invoker != null) {
                    invoker.invoke();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                return (Handler) invoker.invoke();
            }
            default: {
                List list;
                try {
                    // The callee may throw this checked exception without declaring it.
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    list = (List) invoker.invoke();
                } catch (SSLPeerUnverifiedException e) {
                    // An SSLPeerUnverifiedException from inner becomes an empty list instead of
                    // propagating; other exceptions still propagate.
                    list = EmptyList.INSTANCE;
                }
                return list;
            }
        }
    }
}
