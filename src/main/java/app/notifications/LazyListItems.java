package app.notifications;

import androidx.compose.foundation.lazy.LazyListScope;

import kotlin.jvm.functions.Function3;

/**
 * LazyListScope.item with Kotlin's default-argument mask, for Java callers: Kotlin's own
 * item$default bridge is synthetic and so cannot be called from Java.
 */
public final class LazyListItems {
    private LazyListItems() {
    }

    /** Adds one item; bit 1 of mask leaves the key unset and bit 2 the content type. */
    public static void item(LazyListScope scope, Object key, Object contentType, Function3 content, int mask, Object marker) {
        scope.item((mask & 1) != 0 ? null : key, (mask & 2) != 0 ? null : contentType, content);
    }
}
