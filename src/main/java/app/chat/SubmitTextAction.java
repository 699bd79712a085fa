package app.chat;

import app.notifications.ValueAction;

import a46714.a59458_2;
import kotlin.jvm.functions.Function0;

public final class SubmitTextAction implements Function0 {
    public final boolean notifyOnSubmit;
    public final a22673.a45711_2 onSubmit;
    public final a22673.a174_2 onSendingChanged;
    public final a59458_2 textState;

    public SubmitTextAction(boolean notifyScreenOnSubmit, a22673.a45711_2 onSend, a22673.a174_2 onSwitchChange, a59458_2 messageText) {
        this.notifyOnSubmit = notifyScreenOnSubmit;
        this.onSubmit = onSend;
        this.onSendingChanged = onSwitchChange;
        this.textState = messageText;
    }

    /**
     * Reads and converts the current text even when notifyOnSubmit is false. In that case nothing
     * else happens.
     */
    @Override
    public final Object invoke() {
        String text = a27906.a47370_2.a94((String) this.textState.getValue()).toString();
        if (this.notifyOnSubmit) {
            ValueAction onMessageSent = new ValueAction(this.textState, (byte) 1);
            // The text state is passed along so the receiver can act on it once the send
            // completes.
            this.onSubmit.a174(text, onMessageSent);
            this.onSendingChanged.a90(Boolean.FALSE);
        }
        return a18161.a45711_2.a42688;
    }
}
