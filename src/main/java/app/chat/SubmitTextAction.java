/*
 * Submits the current text when notifyOnSubmit is set. The state value is trimmed and handed to
 * onSubmit with a ValueAction bound to the same state, and then onSendingChanged(false) is called.
 * When the flag is clear, invoke has no visible effect.
 */
package app.chat;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import app.notifications.ValueAction;

import kotlin.jvm.functions.Function0;

public final class SubmitTextAction implements Function0 {
    public final boolean notifyOnSubmit;
    public final Function2 onSubmit;
    public final Function1 onSendingChanged;
    public final MutableState textState;

    public SubmitTextAction(boolean notifyScreenOnSubmit, Function2 onSend, Function1 onSwitchChange, MutableState messageText) {
        this.notifyOnSubmit = notifyScreenOnSubmit;
        this.onSubmit = onSend;
        this.onSendingChanged = onSwitchChange;
        this.textState = messageText;
    }

    @Override
    public final Object invoke() {
        // Trimming removes leading and trailing whitespace, so "  hi \n" becomes "hi", and text of
        // only spaces is still submitted as an empty string. The state must hold a String or the
        // cast throws.
        String text = StringsKt.trim((CharSequence) (String) this.textState.getValue()).toString();
        if (this.notifyOnSubmit) {
            ValueAction onMessageSent = new ValueAction(this.textState, (byte) 1);
            this.onSubmit.invoke(text, onMessageSent);
            this.onSendingChanged.invoke(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
