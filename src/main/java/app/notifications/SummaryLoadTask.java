package app.notifications;

import androidx.compose.runtime.MutableState;

import java.util.List;

/**
 * The chat list's load callback of the notifications effect (StateReducer): while the effect's
 * job flag is set, a loaded list (ReadyState) takes the unread counts of the read state in
 * readState and goes into chat; a loading or error marker goes in as it is. Once the effect is
 * disposed the result is dropped. kind only tells the effect's callbacks apart.
 */
public final class SummaryLoadTask implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.internal.Ref.BooleanRef job;
    public final MutableState readState;
    public final app.chat.ChatActivityHolder chat;
    public final byte kind;

    public SummaryLoadTask(kotlin.jvm.internal.Ref.BooleanRef job, MutableState readState,
            app.chat.ChatActivityHolder chat, byte kind) {
        this.job = job;
        this.readState = readState;
        this.chat = chat;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        Marker marker = (Marker) value;
        if (job.element) {
            List read = (List) readState.getValue();
            chat.setValue(marker instanceof ReadyState && read != null
                    ? NotificationParser.applyReadState((ReadyState) marker, read) : marker);
        }
        return kotlin.Unit.INSTANCE;
    }
}
