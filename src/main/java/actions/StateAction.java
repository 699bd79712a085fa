package actions;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.emoji2.EmojiPanelView;

import kotlin.jvm.functions.Function1;

/**
 * The chat's emoji panel factory (PressableContent hands it to AndroidView, kind 2): builds the
 * panel and sends each chosen emoji's name to the insert callback that state holds at that moment.
 */
public final class StateAction implements Function1 {
    public final byte kind;
    public final MutableState state;

    public StateAction(MutableState state, byte kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object context) {
        EmojiPanelView panel = new EmojiPanelView((Context) context);
        panel.setOnEmojiClickListener(item -> ((Function1) state.getValue()).invoke(item.name));
        return panel;
    }
}
