/*
 * Restart body for MessageList. Whenever Compose re-runs the scope, it calls MessageList again
 * with the same nineteen captured arguments, in the same order ComposeScreenContent uses.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import java.util.List;

/**
 * Takes the composer and an Integer of change flags. The incoming flags are replaced by a fixed
 * forced value.
 */
public final class MediaListAction implements Function2 {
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
    public final Function1 next;
    public final Function2 callback;
    /**
     * These fill MessageList's two float parameters. In ComposeScreenContent's call they are
     * offsetDp plus 6 and the stored panel size plus 6.
     */
    public final float scaleX;
    public final float scaleY;
    public final Modifier transform;

    public MediaListAction(String str, String str2, List list, String str3, int i, String str4, int i2, boolean z, String str5, long j, long j2, long j3, long j4, Function0 actionCallable, Function1 callback, Function2 biMapper, float f, float f2, Modifier modifier, int i3) {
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
        this.scaleX = f;
        this.scaleY = f2;
        this.transform = modifier;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Flags of 1 force MessageList to run even when none of its inputs appear changed.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        // The Modifier argument is the one captured at construction. In ComposeScreenContent's
        // call this is the fill-max-size modifier.
        ChatComposablesKt.MessageList(this.name, this.path, this.items, this.mimeType, this.width, this.format, this.height, this.transparent, this.tag, this.startTime, this.endTime, this.sizeBytes, this.durationMs, this.options, this.next, this.callback, this.scaleX, this.scaleY, this.transform, composer, changed);
        return Unit.INSTANCE;
    }
}
