package app.chat;

import kotlin.jvm.functions.Function0;
import a22673.a45711_2;
import a46714.a30648_2;
import a46714.a62871_2;

public final class CachedRequestAction implements a45711_2 {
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

    @Override // a22673.a45711_2
    public final Object a174(Object obj, Object obj2) {
        a30648_2 composer = (a30648_2) obj;
        ((Integer) obj2).intValue();
        // Unlike its sibling actions, this one ORs the stored int with 1, so the caller's flags
        // carry through.
        int changed = a62871_2.a6002(this.retries | 1);
        ChatComposablesKt.ChatAvatar(this.key, this.flags, this.ttl, this.request, composer, changed);
        return a18161.a45711_2.a42688;
    }
}
