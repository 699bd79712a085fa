/*
 * Defers a call to ChatComposablesKt.ImageMessage so Compose can run it again later. The eight
 * constructor values are kept and passed unchanged to that call each time invoke receives a
 * Composer.
 */
package app.chat;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import app.runtime.ContextLookup;

public final class ChatBarContent implements Function2 {
    public final String key;
    public final String value;
    public final long expiresAt;
    public final ChatImage onSelect;
    public final long startOffset;
    public final long endOffset;
    public final Function1 flags;
    public final int flagCount;

    public ChatBarContent(String key, String value, long expiresAt, ChatImage onSelect, long startOffset,
                          long endOffset, Function1 flags, int flagCount) {
        this.key = key;
        this.value = value;
        this.expiresAt = expiresAt;
        this.onSelect = onSelect;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.flags = flags;
        this.flagCount = flagCount;
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        // Only the Composer argument is used; the second argument is ignored.
        Composer composer = (Composer) object1;
        // Bit 0 is ORed into the stored flags before they go through
        // ContextLookup.updateChangedFlags. In Compose's changed-flags scheme the low bit asks for
        // the call to run rather than skip. For example, a stored 0 becomes 1 first.
        int changedFlags = ContextLookup.updateChangedFlags(this.flagCount | 1);
        ChatComposablesKt.ImageMessage(this.key, this.value, this.expiresAt, this.onSelect, this.startOffset, this.endOffset, this.flags, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
