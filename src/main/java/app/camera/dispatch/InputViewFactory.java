package app.camera.dispatch;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.compose.runtime.State;

import app.emoji2.StickerEditText;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The chat input field's view factory (kind 1). It builds the StickerEditText, exposes it through
 * the one-slot holder, and sends its events to the callbacks the states hold at that moment: text
 * changes to onTextChange, the IME action to onImeAction, clicks to onClick. Enabled state, hint
 * colour and text are set by the field's updater.
 */
public final class InputViewFactory implements Function1 {
    public final byte kind;
    public final StickerEditText[] holder;
    public final String hint;
    public final State onImeAction;
    public final State onTextChange;
    public final State onClick;

    public InputViewFactory(StickerEditText[] holder, String hint, State onImeAction, State onTextChange,
            State onClick, byte kind) {
        this.kind = kind;
        this.holder = holder;
        this.hint = hint;
        this.onImeAction = onImeAction;
        this.onTextChange = onTextChange;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object arg) {
        StickerEditText input = new StickerEditText((Context) arg);
        holder[0] = input;
        input.setHint(hint);
        input.setBackground(null);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ((Function1) onTextChange.getValue()).invoke(s.toString());
            }
        });
        input.setOnEditorActionListener((view, actionId, event) -> {
            ((Function0) onImeAction.getValue()).invoke();
            return true;
        });
        input.setOnClickListener(view -> ((Function0) onClick.getValue()).invoke());
        return input;
    }
}
