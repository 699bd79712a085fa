package app.camera.dispatch;

import android.view.inputmethod.InputMethodManager;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;

import app.emoji2.StickerEditText;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

/**
 * The chat input's effect keyed on inputDisabled. When the input becomes disabled, the keyboard is
 * hidden from the held field, the field loses focus and the emoji panel is closed. An enabled input
 * is left as it is.
 * Kind 2 is the chat message list's effect keyed on the last message's id: when that id differs
 * from the one seen last, the list scrolls to its last message and the id is kept as seen.
 */
public final class SettingsNavigationController extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean inputDisabled;
    public final StickerEditText[] holder;
    public final Function1 onEmojiPanelChange;
    public final MutableState text;
    public final InputMethodManager manager;
    /** 0 for the input effect (the six-argument constructor), 2 for the message list's scroll. */
    public final byte kind;
    public final String lastMessageId;
    public final LazyListState listState;
    public final List messages;
    public final MutableState lastSeenId;
    public int label;

    public SettingsNavigationController(boolean inputDisabled, StickerEditText[] holder, Function1 onEmojiPanelChange,
            MutableState text, InputMethodManager manager, Continuation completion) {
        super(2, completion);
        this.inputDisabled = inputDisabled;
        this.holder = holder;
        this.onEmojiPanelChange = onEmojiPanelChange;
        this.text = text;
        this.manager = manager;
        this.kind = 0;
        this.lastMessageId = null;
        this.listState = null;
        this.messages = null;
        this.lastSeenId = null;
    }

    public SettingsNavigationController(String lastMessageId, LazyListState listState, List messages,
            MutableState lastSeenId, Continuation completion, byte kind) {
        super(2, completion);
        this.kind = kind;
        this.lastMessageId = lastMessageId;
        this.listState = listState;
        this.messages = messages;
        this.lastSeenId = lastSeenId;
        this.inputDisabled = false;
        this.holder = null;
        this.onEmojiPanelChange = null;
        this.text = null;
        this.manager = null;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        if (kind == 2) {
            return new SettingsNavigationController(lastMessageId, listState, messages, lastSeenId, completion, kind);
        }
        return new SettingsNavigationController(inputDisabled, holder, onEmojiPanelChange, text, manager, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SettingsNavigationController) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (kind == 2) {
            return scrollToLast(result);
        }
        if (label != 0) {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        ResultKt.throwOnFailure(result);
        if (inputDisabled) {
            StickerEditText input = holder[0];
            if (input != null) {
                if (manager != null) {
                    manager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                }
                input.clearFocus();
            }
            onEmojiPanelChange.invoke(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }

    /** Kind 2: scrolls to the last message once per new last message id. */
    private Object scrollToLast(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // A null id (empty list) or the id already seen leaves the list where it is.
                if (lastMessageId == null || messages.isEmpty() || lastMessageId.equals(lastSeenId.getValue())) {
                    return Unit.INSTANCE;
                }
                lastSeenId.setValue(lastMessageId);
                label = 1;
                Object scrolled = listState.animateScrollToItem(messages.size() - 1, 0, this);
                if (scrolled == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return scrolled;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
