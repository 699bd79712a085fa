package app.notifications;

import androidx.compose.runtime.Composer;

/**
 * The error item of NotificationListBuilder: the failed load's message with the retry hint, over
 * the full width and the height the list gives its state items (in dp); tapping it runs retry.
 * The builder creates it only for an ErrorRoute. kind only tells the builder's lambdas apart.
 */
public final class ErrorContent implements kotlin.jvm.functions.Function3 {
    public final FeedEvent state;
    public final kotlin.jvm.functions.Function0 retry;
    public final app.measure.Dp height;
    public final byte kind;

    public ErrorContent(FeedEvent state, kotlin.jvm.functions.Function0 retry, app.measure.Dp height,
            byte kind) {
        this.state = state;
        this.retry = retry;
        this.height = height;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object itemScope, Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        if (composer.shouldExecute((((Integer) changed).intValue() & 0x11) != 16, ((Integer) changed).intValue() & 1)) {
            NotificationWidgets.clickableLine(((ErrorRoute) state).message.concat("，点击重试"), retry,
                    NotificationWidgets.height(a42807.a47370_2.a31674, height.value), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
