/*
 * Wraps a composable call as a two-argument function. Each invoke calls
 * NotificationsKt.TopicLinkUtil with the four captured values and the given composer.
 */
package app.notifications;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import app.composer.Updater;
import androidx.compose.ui.Modifier;

public final class TopicLinkUtil implements Function2 {
    public final boolean $canWatch;
    public final String $storeId;
    public final Function0 $onRemove;
    public final Modifier $watchedState;

    public TopicLinkUtil(boolean canWatch, String storeId, Function0 onRemove, Modifier watchedState, int flags) {
        this.$canWatch = canWatch;
        this.$storeId = storeId;
        this.$onRemove = onRemove;
        this.$watchedState = watchedState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The change flags come from the constant 3073 passed through Updater.updateChangedFlags,
        // not from changedArg.
        int changed = Updater.updateChangedFlags(3073);
        NotificationsKt.TopicLinkUtil($canWatch, $storeId, $onRemove, $watchedState, composer, changed);
        return Unit.INSTANCE;
    }
}
