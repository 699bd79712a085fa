package app.camera.dispatch;

import android.view.inputmethod.InputMethodManager;

import androidx.compose.runtime.MutableState;

import app.emoji2.StickerEditText;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The chat input's effect keyed on inputDisabled. When the input becomes disabled, the keyboard is
 * hidden from the held field, the field loses focus and the emoji panel is closed. An enabled input
 * is left as it is.
 */
public final class SettingsNavigationController extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean inputDisabled;
    public final StickerEditText[] holder;
    public final Function1 onEmojiPanelChange;
    public final MutableState text;
    public final InputMethodManager manager;
    public int label;

    public SettingsNavigationController(boolean inputDisabled, StickerEditText[] holder, Function1 onEmojiPanelChange,
            MutableState text, InputMethodManager manager, Continuation completion) {
        super(2, completion);
        this.inputDisabled = inputDisabled;
        this.holder = holder;
        this.onEmojiPanelChange = onEmojiPanelChange;
        this.text = text;
        this.manager = manager;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SettingsNavigationController(inputDisabled, holder, onEmojiPanelChange, text, manager, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SettingsNavigationController) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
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
}
