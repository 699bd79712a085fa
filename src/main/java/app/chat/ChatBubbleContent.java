/*
 * Re-runs ChatInputField with the arguments captured when the lambda was built, acting as a
 * composable content lambda. The constructor stores ten values in fields. invoke casts the first
 * argument to the Composer and forwards every field, in constructor order, followed by the
 * composer and a key from ContextLookup.
 */
package app.chat;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;
import app.runtime.ContextLookup;

import androidx.compose.ui.Modifier;

import app.emoji2.StickerEditText;

/**
 * Recomposes {@code MessageBubble} with its captured arguments.
 */
public final class ChatBubbleContent implements Function2 {
    public final String title;
    public final Function1 leadingAction;
    public final Function0 trailingAction;
    public final boolean enabled;
    public final String subtitle;
    public final long id;
    public final StickerEditText[] items;
    public final boolean selected;
    public final Function0 dismissAction;
    public final Modifier shape;

    public ChatBubbleContent(
            String title,
            Function1 leadingAction,
            Function0 trailingAction,
            boolean enabled,
            String subtitle,
            long id,
            StickerEditText[] items,
            boolean selected,
            Function0 dismissAction,
            Modifier shape,
            int flags) {
        this.title = title;
        this.leadingAction = leadingAction;
        this.trailingAction = trailingAction;
        this.enabled = enabled;
        this.subtitle = subtitle;
        this.id = id;
        this.items = items;
        this.selected = selected;
        this.dismissAction = dismissAction;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object params, Object changed) {
        // The changed argument is only unboxed, so a null or non-Integer value fails here with an
        // exception before anything is composed.
        Composer params2 = (Composer) params;
        ((Integer) changed).getClass();
        // The key comes from the fixed input 1, not from the incoming changed value, so every call
        // passes the same expression.
        int source = ContextLookup.key(1);
        // The arguments must stay in this order, because they are passed by position and several
        // share the types Function0, String and boolean.
        ChatComposablesKt.ChatInputField(
                title,
                leadingAction,
                trailingAction,
                enabled,
                subtitle,
                id,
                items,
                selected,
                dismissAction,
                shape,
                params2,
                source);
        return Unit.INSTANCE;
    }
}
