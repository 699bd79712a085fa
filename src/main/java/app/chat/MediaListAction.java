package app.chat;

import kotlin.jvm.functions.Function0;
import a22673.a45711_2;
import a46714.a30648_2;
import a46714.a62871_2;

import java.util.List;

/**
 * Replays one MessageList call with the captured arguments. The last constructor int is accepted
 * but not stored.
 */
public final class MediaListAction implements a45711_2 {
    public final String name;
    public final String path;
    public final List items;
    public final String mimeType;
    public final int width;
    public final String format;
    public final int height;
    public final boolean transparent;
    public final String tag;
    public final long startTime;
    public final long endTime;
    public final long sizeBytes;
    public final long durationMs;
    public final Function0 options;
    public final a22673.a174_2 next;
    public final a45711_2 callback;
    public final float scaleX;
    public final float scaleY;
    public final a63281.a174_2 transform;

    public MediaListAction(String str, String str2, List list, String str3, int i, String str4, int i2, boolean z, String str5, long j, long j2, long j3, long j4, Function0 actionCallable, a22673.a174_2 callback, a45711_2 biMapper, float f, float f2, a63281.a174_2 modifier, int i3) {
        this.name = str;
        this.path = str2;
        this.items = list;
        this.mimeType = str3;
        this.width = i;
        this.format = str4;
        this.height = i2;
        this.transparent = z;
        this.tag = str5;
        this.startTime = j;
        this.endTime = j2;
        this.sizeBytes = j3;
        this.durationMs = j4;
        this.options = actionCallable;
        this.next = callback;
        this.callback = biMapper;
        // These two floats occupy the same MessageList positions that ComposeScreenContent fills
        // with offset plus 6 and size plus 6.
        this.scaleX = f;
        this.scaleY = f2;
        this.transform = modifier;
    }

    @Override // a22673.a45711_2
    public final Object a174(Object obj, Object obj2) {
        a30648_2 composer = (a30648_2) obj;
        ((Integer) obj2).getClass();
        // The caller's int is only null-checked. The flags are always derived from the constant 1.
        int changed = a62871_2.a6002(1);
        ChatComposablesKt.MessageList(this.name, this.path, this.items, this.mimeType, this.width, this.format, this.height, this.transparent, this.tag, this.startTime, this.endTime, this.sizeBytes, this.durationMs, this.options, this.next, this.callback, this.scaleX, this.scaleY, this.transform, composer, changed);
        return a18161.a45711_2.a42688;
    }
}
