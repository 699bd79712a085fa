/*
 * Stores the arguments of ChatComposablesKt.MessageTextView so Compose can call it again. invoke
 * passes the text, id, send callback and modifier unchanged, with a changed flag built from the
 * constant 1.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SendMessageAction implements Function2 {
    public final String messageText;
    public final long messageId;
    public final Function1 onSend;
    public final Modifier modifier;

    public SendMessageAction(String text, long chatScreenState, Function1 onSend, Modifier modifier, int i) {
        this.messageText = text;
        this.messageId = chatScreenState;
        this.onSend = onSend;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // changedArg is not read, so the flag is the same on every replay.
        int i = RecomposeScopeImplKt.updateChangedFlags(1);
        ChatComposablesKt.MessageTextView(this.messageText, this.messageId, this.onSend, this.modifier, composer, i);
        return Unit.INSTANCE;
    }
}
