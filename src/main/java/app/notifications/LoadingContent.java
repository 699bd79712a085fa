package app.notifications;

import androidx.compose.runtime.Composer;

/**
 * The loading item of NotificationListBuilder: a spinner centred in the full width and the
 * height the list gives its state items (in dp). kind only tells the builder's lambdas apart.
 */
public final class LoadingContent implements kotlin.jvm.functions.Function3 {
    public final app.measure.Dp height;
    public final byte kind;

    public LoadingContent(app.measure.Dp height, byte kind) {
        this.height = height;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object itemScope, Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        if (composer.shouldExecute((((Integer) changed).intValue() & 0x11) != 16, ((Integer) changed).intValue() & 1)) {
            NotificationWidgets.loading(NotificationWidgets.height(a42807.a47370_2.a31674, height.value), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
