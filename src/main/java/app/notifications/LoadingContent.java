package app.notifications;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * The loading item of NotificationListBuilder: a spinner padded by the list's state padding (in
 * dp). kind only tells the builder's lambdas apart.
 */
public final class LoadingContent implements kotlin.jvm.functions.Function3 {
    public final app.measure.Dp padding;
    public final byte kind;

    public LoadingContent(app.measure.Dp padding, byte kind) {
        this.padding = padding;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object itemScope, Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        if (composer.shouldExecute((((Integer) changed).intValue() & 0x11) != 16, ((Integer) changed).intValue() & 1)) {
            NotificationWidgets.progress(NotificationWidgets.padding(Modifier.Companion, padding.value),
                    28.0F, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
