package app.chat;

import a22673.a45711_2;
import a46714.a30648_2;
import a46714.a62871_2;

public final class ProgressSyncAction implements a45711_2 {
    public final String key;
    public final long start;
    public final long end;
    public final a63281.a174_2 listener;

    public ProgressSyncAction(String str, long j, long j2, a63281.a174_2 modifier, int i) {
        this.key = str;
        this.start = j;
        this.end = j2;
        this.listener = modifier;
    }

    @Override // a22673.a45711_2
    public final Object a174(Object obj, Object obj2) {
        a30648_2 composer = (a30648_2) obj;
        ((Integer) obj2).getClass();
        // The fixed flags value 3079 is passed regardless of the caller's int. The last
        // constructor int is not stored.
        int changed = a62871_2.a6002(3079);
        ChatComposablesKt.showStatusHint(this.key, this.start, this.end, this.listener, composer, changed);
        return a18161.a45711_2.a42688;
    }
}
