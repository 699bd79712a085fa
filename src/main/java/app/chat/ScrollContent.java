/*
 * Composes MessageTextView for a chat message at one of two captured offsets. The reverse flag
 * picks which offset is used.
 */
package app.chat;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;

/**
 * Composes {@code Placeholder} with the start or end offset, chosen by {@link #reverse}.
 */
public final class ScrollContent implements Function2 {
    public final ChatMessage scrollState;
    public final boolean reverse;
    public final long endOffset;
    public final long startOffset;
    public final Function1 content;

    public ScrollContent(
            ChatMessage scrollState,
            boolean reverse,
            long startOffset,
            long endOffset,
            Function1 content) {
        this.scrollState = scrollState;
        this.reverse = reverse;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer comp = (Composer) composer;
        int flags2 = ((Integer) flags).intValue();

        boolean skipOr = (flags2 & 3) != 2;
        // When the composer reports that the body need not run, the group is skipped and no
        // message text is composed.
        if (comp.shouldExecute(skipOr, flags2 & 1)) {
            // When reverse is set, the start offset is used; otherwise the end offset is. For
            // example, start 100 and end 250 give 100 when reversed and 250 when not.
            long playhead = reverse ? startOffset : endOffset;
            // Only the message text is passed, together with the chosen offset and the captured
            // content lambda; the fourth argument is null.
            ChatComposablesKt.MessageTextView(
                    scrollState.text,
                    playhead,
                    content,
                    null,
                    comp,
                    0);
        } else {
            comp.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
