/*
 * Restart body for ChatAvatar. Each time Compose re-runs this scope, it calls ChatAvatar again
 * with the captured key, flags, ttl and request.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class CachedRequestAction implements Function2 {
    public final String key;
    public final int flags;
    public final long ttl;
    public final Function0 request;
    public final int retries;

    public CachedRequestAction(String str, int i, long j, Function0 actionCallable, int i2) {
        this.key = str;
        this.flags = i;
        this.ttl = j;
        this.request = actionCallable;
        this.retries = i2;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The low bit is OR-ed into the captured flags, which forces the re-invocation. For
        // example, retries 6 becomes 7 before updateChangedFlags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.retries | 1);
        ChatComposablesKt.ChatAvatar(this.key, this.flags, this.ttl, this.request, composer, changed);
        return Unit.INSTANCE;
    }
}
