/*
 * Restart body for MessageItem. It re-invokes MessageItem with the captured strings, sizes, times,
 * ChatMessage and callbacks each time Compose re-runs the scope.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class MediaRequestAction implements Function2 {
    public final String name;
    public final String path;
    /**
     * Passed as MessageItem's third argument, between the two leading strings and the mime type.
     */
    public final ChatMessage source;
    public final String mimeType;
    public final int width;
    public final String format;
    public final int height;
    public final long startTime;
    public final long endTime;
    public final long sizeBytes;
    public final long durationMs;
    public final Function0 options;
    public final Function1 callback;

    /**
     * The trailing int parameter is not kept, because invoke always builds its own flags.
     */
    public MediaRequestAction(String str, String str2, ChatMessage chatMessage, String str3, int i, String str4, int i2, long j, long j2, long j3, long j4, Function0 actionCallable, Function1 callback, int i3) {
        this.name = str;
        this.path = str2;
        this.source = chatMessage;
        this.mimeType = str3;
        this.width = i;
        this.format = str4;
        this.height = i2;
        this.startTime = j;
        this.endTime = j2;
        this.sizeBytes = j3;
        this.durationMs = j4;
        this.options = actionCallable;
        this.callback = callback;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Flags of 1 force MessageItem to execute. The Integer received by invoke is only
        // null-checked, never merged in.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        ChatComposablesKt.MessageItem(this.name, this.path, this.source, this.mimeType, this.width, this.format, this.height, this.startTime, this.endTime, this.sizeBytes, this.durationMs, this.options, this.callback, composer, changed);
        return Unit.INSTANCE;
    }
}
