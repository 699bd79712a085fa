package app.notifications;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * The error item of NotificationListBuilder: the failed load's message with the retry hint,
 * padded by the list's state padding (in dp); tapping it runs retry. The builder creates it only
 * for an ErrorRoute. kind only tells the builder's lambdas apart.
 */
public final class ErrorContent implements kotlin.jvm.functions.Function3 {
    public final FeedEvent state;
    public final kotlin.jvm.functions.Function0 retry;
    public final app.measure.Dp padding;
    public final byte kind;

    public ErrorContent(FeedEvent state, kotlin.jvm.functions.Function0 retry, app.measure.Dp padding,
            byte kind) {
        this.state = state;
        this.retry = retry;
        this.padding = padding;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object itemScope, Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        if (composer.shouldExecute((((Integer) changed).intValue() & 0x11) != 16, ((Integer) changed).intValue() & 1)) {
            NotificationWidgets.clickableLine(((ErrorRoute) state).message.concat("，点击重试"), retry,
                    NotificationWidgets.padding(Modifier.Companion, padding.value), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
